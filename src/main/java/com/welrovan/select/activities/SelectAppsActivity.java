/*
 * Lists the launcher activities, sorted by label, with a tick per row, letting the user tick up to
 * maxSelectCount of them. The list is built on a background thread and swapped in on the UI
 * thread, which also sets selectEnabled. Tick state lives in each ShortcutInfo2's selected flag
 * inside the static appList, which the adapter, its click handler and selectedCount all read. The
 * cancel and confirm buttons go to SelectAppsClickListener with codes 0 and 1.
 */
package com.welrovan.select.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SelectAppsClickListener;
import unnamed.ShortcutInfo2;

/**
 * Lets the user tick between minSelectCount and maxSelectCount apps ("min_select_count",
 * "max_select_count"); the components ticked when the screen opens come in "extra_selected" and
 * the result goes back under the same key. Confirming works once the list has loaded.
 */
public class SelectAppsActivity extends AppCompatActivity {
    /**
     * Raw list of ShortcutInfo2, static so it is shared across the class; onCreate replaces it
     * twice, first with an empty list and then with the loaded one.
     */
    public static ArrayList appList;

    public int maxSelectCount = Integer.MAX_VALUE;
    public int minSelectCount;
    /**
     * Stays false until the loaded list has been put in place.
     */
    public boolean selectEnabled;
    private final AppAdapter adapter = new AppAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_apps_activity);
        Intent intent = getIntent();
        maxSelectCount = intent.getIntExtra("max_select_count", Integer.MAX_VALUE);
        minSelectCount = intent.getIntExtra("min_select_count", 0);
        // Null when the extra is absent; loadApps then ticks nothing.
        ArrayList initial = intent.getParcelableArrayListExtra("extra_selected");
        RecyclerView list = findViewById(R.id.app_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.cancel_button).setOnClickListener(new SelectAppsClickListener(this, 0));
        findViewById(R.id.confirm_button).setOnClickListener(new SelectAppsClickListener(this, 1));
        // Emptied before the thread starts, so the adapter shows no rows rather than a list from
        // an earlier instance.
        appList = new ArrayList();
        Context context = getApplicationContext();
        new Thread(() -> {
            ArrayList loaded = loadApps(context, initial);
            // The list is swapped and the adapter told only on the UI thread, so binding never
            // reads a list the worker is still building.
            runOnUiThread(() -> {
                appList = loaded;
                selectEnabled = true;
                adapter.notifyDataSetChanged();
            });
        }, "app-list").start();
    }

    private static ArrayList loadApps(Context context, List initial) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(launcher, 0);
        // Sorted by the label the package manager shows for each activity.
        Collections.sort(infos, new ResolveInfo.DisplayNameComparator(pm));
        ArrayList result = new ArrayList();
        for (ResolveInfo info : infos) {
            ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            ShortcutInfo2 app = new ShortcutInfo2(String.valueOf(info.loadLabel(pm)), null, component.getPackageName(),
                    Process.myUserHandle(), new Intent(launcher).setComponent(component), component);
            app.sourceDrawable = info.loadIcon(pm);
            // Ticked when an equal ComponentName was passed in "extra_selected".
            app.selected = initial != null && initial.contains(component);
            result.add(app);
        }
        return result;
    }

    /**
     * Counted by a full scan of appList on each click that tries to tick a row.
     */
    private int selectedCount() {
        int count = 0;
        for (Object app : appList) {
            if (((ShortcutInfo2) app).selected) {
                count++;
            }
        }
        return count;
    }

    private final class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.select_apps_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ShortcutInfo2 app = (ShortcutInfo2) appList.get(position);
            Drawable icon = app.sourceDrawable;
            ((ImageView) holder.itemView.findViewById(R.id.app_icon)).setImageDrawable(icon);
            ((TextView) holder.itemView.findViewById(R.id.app_title)).setText(app.title);
            ImageView check = holder.itemView.findViewById(R.id.app_check);
            check.setImageResource(app.selected ? R.drawable.app_check : R.drawable.app_uncheck);
            holder.itemView.setOnClickListener(v -> {
                // Only adding a tick is limited; removing one always works and the minimum is not
                // checked here. With maxSelectCount 3 and three ticked, tapping an unticked row
                // shows the toast while tapping a ticked row unticks it.
                if (!app.selected && selectedCount() >= maxSelectCount) {
                    Toast.makeText(SelectAppsActivity.this, "Over max limit", Toast.LENGTH_SHORT).show();
                    return;
                }
                app.selected = !app.selected;
                check.setImageResource(app.selected ? R.drawable.app_check : R.drawable.app_uncheck);
            });
        }

        @Override
        public int getItemCount() {
            // Guards against appList being null, giving no rows.
            return appList == null ? 0 : appList.size();
        }
    }
}

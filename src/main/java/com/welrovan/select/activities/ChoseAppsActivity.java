package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.os.UserHandle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.compat.ComponentKey;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MultiTypeAdapter;
import unnamed.ShortcutInfo2;
import unnamed.UserKey;

/**
 * Lets the user tick up to maxCount apps of every profile. The ticked apps come back as
 * ComponentKeys under "intent_key_apps". Packages named in the filter string are not listed.
 */
public class ChoseAppsActivity extends AppCompatActivity {
    private static final String EXTRA_SELECTED = "bound_selected_apps";
    private static final String EXTRA_FILTER = "bound_filter_apps";
    private static final String EXTRA_TITLE = "bound_activity_title";
    private static final String EXTRA_MAX = "bound_max_count";

    public final ArrayList selectedApps = new ArrayList();
    public int maxCount = Integer.MAX_VALUE;
    public List<ShortcutInfo2> apps;
    private MultiTypeAdapter adapter;

    public static void startChooser(Activity activity, ArrayList components, String filterApps, String title, int requestCode, int maxCount) {
        ArrayList keys = new ArrayList();
        for (Object component : components) {
            keys.add(new ComponentKey((ComponentName) component, UserKey.of(Process.myUserHandle())));
        }
        startForResult(activity, keys, filterApps, title, requestCode, maxCount);
    }

    public static void startForResult(Activity activity, ArrayList apps, String filterApps, String title, int requestCode, int maxCount) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_SELECTED, apps);
        intent.putExtra(EXTRA_FILTER, filterApps);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MAX, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    public ArrayList getSelected() {
        return selectedApps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_applist_activity);
        Intent intent = getIntent();
        ArrayList initial = intent.getParcelableArrayListExtra(EXTRA_SELECTED);
        if (initial != null) {
            selectedApps.addAll(initial);
        }
        maxCount = intent.getIntExtra(EXTRA_MAX, Integer.MAX_VALUE);
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String filter = intent.getStringExtra(EXTRA_FILTER);
        RecyclerView list = findViewById(R.id.app_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter(this, 5);
        list.setAdapter(adapter);
        findViewById(R.id.confirm_button).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("intent_key_apps", selectedApps));
            finish();
        });
        findViewById(R.id.cancel_button).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Context context = getApplicationContext();
        new Thread(() -> {
            List<ShortcutInfo2> loaded = loadApps(context, filter);
            runOnUiThread(() -> {
                apps = loaded;
                adapter.notifyDataSetChanged();
            });
        }, "app-list").start();
    }

    private static List<ShortcutInfo2> loadApps(Context context, String filter) {
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        List<ShortcutInfo2> result = new ArrayList<>();
        for (UserHandle user : launcherApps.getProfiles()) {
            for (LauncherActivityInfo info : launcherApps.getActivityList(null, user)) {
                String packageName = info.getComponentName().getPackageName();
                if (TextUtils.equals(packageName, context.getPackageName())
                        || (!TextUtils.isEmpty(filter) && filter.contains(packageName))) {
                    continue;
                }
                Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(info.getComponentName());
                result.add(new ShortcutInfo2(String.valueOf(info.getLabel()), toBitmap(info.getIcon(0)), packageName, user, launch, info.getComponentName()));
            }
        }
        Collections.sort(result, (a, b) -> String.CASE_INSENSITIVE_ORDER.compare(a.title, b.title));
        return result;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}

package com.norsalix.launcher.hide;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DeviceUtils;
import unnamed.NotificationSaveClickListener;

/**
 * Picks the app that a counter (missed calls, unread messages) or a desktop gesture opens. It was
 * opened for notificationPrefKey; a tapped app is the selection, Save (NotificationSaveClickListener
 * 0) stores it there as "package;class;label;" and Cancel (1) only closes. Apps hidden from the
 * drawer are left out, as in the launcher's other app choosers.
 */
public class ChoseNotificationAppActivity extends AppCompatActivity {
    public static String notificationPrefKey;

    /** The tapped app's "package;class". */
    public final ArrayList<String> savedEntries = new ArrayList<>();
    /** The tapped app's label. */
    public String selectedItem;
    private final ArrayList<String> excludedLabels = new ArrayList<>();

    public static void start(Activity activity, String prefKey) {
        activity.startActivity(new Intent(activity, ChoseNotificationAppActivity.class).putExtra("notification_pref_key", prefKey));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationPrefKey = getIntent().getStringExtra("notification_pref_key");
        setContentView(R.layout.chose_notification_app_activity);
        PackageManager pm = getPackageManager();
        List<ResolveInfo> resolved = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        Collections.sort(resolved, new ResolveInfo.DisplayNameComparator(pm));
        String hidden = DeviceUtils.getHiddenApps(this);
        ArrayList<String> components = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        for (ResolveInfo info : resolved) {
            String label = String.valueOf(info.loadLabel(pm));
            if (hidden.contains(info.activityInfo.packageName + ";")) {
                excludedLabels.add(label);
            } else {
                components.add(info.activityInfo.packageName + ";" + info.activityInfo.name);
                labels.add(label);
            }
        }
        ListView listView = (ListView) findViewById(R.id.apps_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selectedItem = labels.get(position);
            savedEntries.clear();
            savedEntries.add(components.get(position));
        });
        findViewById(R.id.confirm_button).setOnClickListener(new NotificationSaveClickListener(this, 0));
        findViewById(R.id.cancel_button).setOnClickListener(new NotificationSaveClickListener(this, 1));
    }

    /** Whether the label is that of an app hidden from the drawer. */
    public boolean isExcluded(String label) {
        return excludedLabels.contains(label);
    }
}

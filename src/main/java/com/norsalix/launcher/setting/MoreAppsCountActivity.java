/*
 * Lists each launchable app once, by label, in a multiple-choice list, checks the apps already
 * stored, and rewrites the stored list on every tap. packages and labels are filled in the same
 * order, so index i in both matches row i of the list.
 */
package com.norsalix.launcher.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ClickDispatcher2;
import unnamed.DeviceUtils;

/**
 * Picks the apps whose notifications are counted on their icons. The choice is stored under
 * "pref_show_badge_app" as package names, each followed by ";".
 */
public class MoreAppsCountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_apps_count_activity);
        findViewById(R.id.close).setOnClickListener(new ClickDispatcher2(this, 3));

        PackageManager pm = getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolved = pm.queryIntentActivities(launcherIntent, 0);
        // Apps are sorted by the label shown to the user.
        Collections.sort(resolved, new ResolveInfo.DisplayNameComparator(pm));
        ArrayList<String> packages = new ArrayList<>();
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo info : resolved) {
            String packageName = info.activityInfo.packageName;
            // An app with several launcher activities would otherwise appear more than once; only
            // its first entry in sort order is kept.
            if (!packages.contains(packageName)) {
                packages.add(packageName);
                labels.add(info.loadLabel(pm));
            }
        }

        ListView listView = (ListView) findViewById(R.id.apps_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        // Stored names are split on ';', and split drops the trailing empty entry.
        List<String> stored = Arrays.asList(DeviceUtils.getShowBadgeApp(this).split(";"));
        for (int i = 0; i < packages.size(); i++) {
            listView.setItemChecked(i, stored.contains(packages.get(i)));
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The whole value is rebuilt from the checked rows on each tap, so checking packages a
            // and b stores "a;b;".
            StringBuilder selected = new StringBuilder();
            for (int i = 0; i < packages.size(); i++) {
                if (listView.isItemChecked(i)) {
                    selected.append(packages.get(i)).append(';');
                }
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("pref_show_badge_app", selected.toString())
                    .apply();
        });
    }
}

/*
 * Builds its list once in onCreate from a snapshot of the running processes. Each package in each
 * process's pkgList is kept unless it is this app, already listed, unresolvable or flagged as a
 * system app. The packages and labels lists grow in step, so a tapped row's position picks its
 * package for the app details screen.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Running apps of other packages; picking one opens its app info, where it can be force-stopped.
 */
public class HibernateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        final ArrayList<String> packages = new ArrayList<>();
        ArrayList<CharSequence> labels = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list leaves both lists empty, and the screen shows no rows.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList == null) {
                    continue;
                }
                for (String pkg : process.pkgList) {
                    // Several processes can share a package; the contains check keeps one row per
                    // package.
                    if (pkg.equals(getPackageName()) || packages.contains(pkg)) {
                        continue;
                    }
                    try {
                        // A package that can no longer be resolved is dropped by the empty catch.
                        ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            packages.add(pkg);
                            labels.add(info.loadLabel(pm));
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packages.get(position)))));
        setContentView(list);
    }
}

/*
 * Builds the list once in onCreate, on the main thread. Installed applications are filtered, and
 * each one becomes a map of package, label and formatted size. A SimpleAdapter shows the label
 * over the size, and a tap sends ACTION_DELETE with a package: URI for the tapped row.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The installed apps (not the system's, not this one), each with its size, the size of its package
 * file; picking one asks the system to uninstall it.
 */
public class AppManagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        final List<Map<String, String>> rows = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || app.packageName.equals(getPackageName())) {
                continue;
            }
            // Only the base package file is measured, so data, cache and split files are left out;
            // an app with no sourceDir counts as 0 bytes.
            long size = app.sourceDir != null ? new File(app.sourceDir).length() : 0;
            Map<String, String> row = new HashMap<>();
            row.put("package", app.packageName);
            row.put("label", String.valueOf(app.loadLabel(pm)));
            row.put("size", Formatter.formatShortFileSize(this, size));
            rows.add(row);
        }
        ListView list = new ListView(this);
        list.setBackgroundColor(0xFFFFFFFF);
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"label", "size"}, new int[]{android.R.id.text1, android.R.id.text2}));
        // The adapter keeps rows in order, so the tapped position indexes straight into rows to
        // find the package.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(
                Intent.ACTION_DELETE, Uri.parse("package:" + rows.get(position).get("package")))));
        setContentView(list);
    }
}

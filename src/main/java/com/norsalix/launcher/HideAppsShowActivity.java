package com.norsalix.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.DeviceUtils;

/**
 * Lists the apps hidden from the drawer; tapping one shows it in the drawer again. authorized is
 * set by the screen that checked the user's lock just before starting this one.
 */
public class HideAppsShowActivity extends BaseCompatActivity {
    public static boolean authorized;

    private final ArrayList<String> hiddenPackages = new ArrayList<>();
    private final ArrayList<CharSequence> labels = new ArrayList<>();
    private ArrayAdapter<CharSequence> adapter;

    public static void launch(Launcher launcher, int requestCode) {
        launcher.startActivityForResult(new Intent(launcher, HideAppsShowActivity.class), requestCode);
    }

    public static void start(Launcher launcher, int requestCode) {
        launch(launcher, requestCode);
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, HideAppsShowActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authorized = false;
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                try {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            getPackageManager().getApplicationIcon(hiddenPackages.get(position)), null, null, null);
                } catch (PackageManager.NameNotFoundException e) {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> unhide(position));
        setContentView(listView);
        loadHiddenApps();
    }

    public void loadHiddenApps() {
        hiddenPackages.clear();
        labels.clear();
        PackageManager pm = getPackageManager();
        for (String packageName : DeviceUtils.getHiddenApps(this).split(";")) {
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            CharSequence label = packageName;
            try {
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                label = pm.getApplicationLabel(info);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            hiddenPackages.add(packageName);
            labels.add(label);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void unhide(int position) {
        String hidden = DeviceUtils.getHiddenApps(this).replace(hiddenPackages.get(position) + ";", "");
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_hide_apps", hidden).apply();
        setResult(RESULT_OK);
        loadHiddenApps();
    }
}

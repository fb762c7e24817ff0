/*
 * Shows the installed apps in a vertical list so the user can choose apps for notifications, and
 * saves that choice when the screen closes. onCreate clears the shared static lists
 * AppInfo3.entries and AppInfo3.selectedApps. It then reads the stored "select_apps" value and
 * hands it, with the package manager, to a DispatchRunnable that runs on a new thread. onDestroy
 * writes AppInfo3.selectedApps back as a ";"-joined string and sends an "AppsChange" broadcast.
 */
package com.collection.widgetbox;

import com.collection.dalnorio.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import unnamed.ClickDispatcher;
import unnamed.DispatchRunnable;
import unnamed.AppInfo3;
import unnamed.MultiTypeAdapter;

public class AppNotificationActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_notification);
        RecyclerView recyclerView = findViewById(R.id.apps_view);
        ImageView ivBack = findViewById(R.id.iv_back);
        MultiTypeAdapter tiztyAdapter = new MultiTypeAdapter();
        tiztyAdapter.owner = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(tiztyAdapter);
        ivBack.setOnClickListener(new ClickDispatcher(this, 4));
        // The installed apps as the island's loader lists them, the stored choice first.
        AppInfo3.entries.clear();
        AppInfo3.selectedApps.clear();
        // An empty stored value splits into one empty string, not an empty array; "a;b;" splits
        // into [a, b] because String.split drops trailing empty strings.
        String[] split = getSharedPreferences("app_notification", Context.MODE_PRIVATE).getString("select_apps", "").split(";");
        DispatchRunnable loader = new DispatchRunnable(this, 1, getPackageManager(), split);
        // run() executes off the main thread, and the adapter is notified on the UI thread only
        // after run() has returned.
        new Thread(() -> {
            loader.run();
            runOnUiThread(tiztyAdapter::notifyDataSetChanged);
        }).start();
    }

    @Override
    public final void onDestroy() {
        SharedPreferences sharedPreferences = getSharedPreferences("app_notification", Context.MODE_PRIVATE);
        StringBuilder sb = new StringBuilder();
        ArrayList<AppInfo3> arrayList = AppInfo3.selectedApps;
        for (AppInfo3 userApp : arrayList) {
            // Each package name is followed by ";", so two apps give "p1;p2;", the format the
            // split in onCreate reads back.
            sb.append(userApp.packageName).append(";");
        }
        // commit() writes synchronously, so the new value is stored before the broadcast below is
        // sent.
        sharedPreferences.edit().putString("select_apps", sb.toString()).commit();
        // setPackage limits delivery to this app's own receivers.
        sendBroadcast(new Intent("AppsChange").setPackage(getPackageName()));
        super.onDestroy();
    }
}

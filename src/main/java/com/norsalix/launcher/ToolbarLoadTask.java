package com.norsalix.launcher;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.widget.Toast;

import com.norsalix.launcher.cool.R;
import com.norsalix.notificationtoolbar.NotificationToolbarService;

import java.util.List;

/**
 * The toolbar's boost: stops the background processes of other apps and tells how much memory
 * came free.
 */
public class ToolbarLoadTask extends AsyncTask<Integer, Void, Long> {
    private final NotificationToolbarService service;

    public ToolbarLoadTask(NotificationToolbarService service, int kind) {
        this.service = service;
    }

    @Override
    protected Long doInBackground(Integer... params) {
        Context context = service.getApplicationContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long before = availableMemory(manager);
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);
        for (ApplicationInfo app : apps) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(context.getPackageName())) {
                manager.killBackgroundProcesses(app.packageName);
            }
        }
        return Math.max(0L, availableMemory(manager) - before);
    }

    @Override
    protected void onPostExecute(Long freed) {
        Context context = service.getApplicationContext();
        Toast.makeText(context, context.getString(R.string.kk_switch_boost) + ": " + (freed / (1024 * 1024)) + "MB", Toast.LENGTH_SHORT).show();
    }

    private static long availableMemory(ActivityManager manager) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.availMem;
    }
}

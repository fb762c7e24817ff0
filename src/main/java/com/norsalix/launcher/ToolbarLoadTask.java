/*
 * Frees memory for the notification toolbar's boost. doInBackground measures available memory and
 * asks the system to kill the background processes of each installed non-system app except this
 * one. It returns how much the available figure grew. onPostExecute runs on the main thread and
 * shows that amount in megabytes in the service's CleanToastView, creating the view only once so
 * repeated runs share it.
 */
package com.norsalix.launcher;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;

import com.norsalix.launcher.cool.R;
import com.norsalix.notificationtoolbar.CleanToastView;
import com.norsalix.notificationtoolbar.NotificationToolbarService;

import java.util.List;

/**
 * The toolbar's boost: stops the background processes of other apps and tells in the clean toast
 * how much memory came free.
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
            // FLAG_SYSTEM apps are skipped, and so is this launcher's own package, so its own
            // processes are kept.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(context.getPackageName())) {
                manager.killBackgroundProcesses(app.packageName);
            }
        }
        // Clamped at zero because other apps may take memory meanwhile; a drop in free memory
        // reports 0 instead of a negative number.
        return Math.max(0L, availableMemory(manager) - before);
    }

    @Override
    protected void onPostExecute(Long freed) {
        Context context = service.getApplicationContext();
        // The result shows in the toolbar's clean toast, an overlay window made once; it hides
        // itself two seconds later.
        if (service.cleanToastView == null) {
            service.cleanToastView = new CleanToastView(context, null);
        }
        CleanToastView toast = service.cleanToastView;
        // Integer division to megabytes: 52,428,800 freed bytes show as 50MB, and anything below
        // 1,048,576 bytes shows 0MB.
        toast.setMessage(context.getString(R.string.kk_switch_boost) + ": " + (freed / (1024 * 1024)) + "MB");
        toast.rootLayout.setVisibility(View.VISIBLE);
        toast.messageView.setVisibility(View.VISIBLE);
        toast.iconView.setVisibility(View.VISIBLE);
        toast.shown = true;
        toast.showAnimator.start();
        toast.hideRunnable.sendEmptyMessageDelayed(0, 2000);
    }

    private static long availableMemory(ActivityManager manager) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.availMem;
    }
}

/*
 * Runs a memory boost off the main thread and hands the result to the boost popup. doInBackground
 * reads free memory, kills the background processes of every other package, then reads free memory
 * again. onPostExecute turns the three numbers into intent extras and starts
 * ClearAdDialogActivity.
 */
package com.norsalix.kkwidget;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.format.Formatter;

import java.util.List;

/**
 * Memory boost: ends the background processes of other apps, then shows the boost popup with the
 * memory in use (as the circle's sweep angle) and the amount released.
 */
public class ClearAdTask extends AsyncTask<Void, Void, long[]> {
    private final Context context;

    public ClearAdTask(Context context) {
        // Only the application context is kept, so the task holds no activity while it runs in the
        // background.
        this.context = context.getApplicationContext();
    }

    private long[] memory(ActivityManager am) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Returns {available bytes, total bytes}.
        return new long[] { info.availMem, info.totalMem };
    }

    @Override
    protected long[] doInBackground(Void... voids) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long before = memory(am)[0];
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Skips processes whose importance is visible or higher (a lower number means more
                // important), as well as processes with no package list.
                if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE || process.pkgList == null) {
                    continue;
                }
                for (String pkg : process.pkgList) {
                    // This app's own package is never killed.
                    if (!pkg.equals(context.getPackageName())) {
                        am.killBackgroundProcesses(pkg);
                    }
                }
            }
        }
        long[] after = memory(am);
        // Result is {released, available, total}. Released is clamped at 0 because free memory can
        // fall between the two reads: 1.2 GB free before and 1.1 GB after gives 0.
        return new long[] { Math.max(0, after[0] - before), after[0], after[1] };
    }

    @Override
    protected void onPostExecute(long[] result) {
        long released = result[0], avail = result[1], total = result[2];
        // Example: a total of 4 GB with 1 GB available gives used 0.75, which becomes a sweep
        // angle of 270 degrees; a total of 0 gives 0.
        float used = total > 0 ? (float) (total - avail) / total : 0f;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sweepAngle", used * 360f);
        intent.putExtra("message", Formatter.formatShortFileSize(context, total - avail) + " / " + Formatter.formatShortFileSize(context, total));
        // A release of 0 is sent as the plain string "0" instead of a formatted size.
        intent.putExtra("cleanSize", released == 0 ? "0" : Formatter.formatShortFileSize(context, released));
        ClearAdDialogActivity.startForBoost(context, intent);
    }
}

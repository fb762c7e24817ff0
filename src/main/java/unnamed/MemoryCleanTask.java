package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Formatter;

import com.norsalix.launcher.cool.R;
import com.norsalix.slidingmenu.CleanupToolView;

/**
 * Reads the device memory in the background and shows it in the sidebar's cleanup view: the share
 * in use, as text and on the progress bar, and the memory still free.
 */
public final class MemoryCleanTask extends AsyncTask<Integer, Void, long[]> {

    public final CleanupToolView view;

    public MemoryCleanTask(CleanupToolView view) {
        this.view = view;
    }

    @Override
    protected long[] doInBackground(Integer... params) {
        final ActivityManager activityManager = (ActivityManager) view.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        final ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return new long[]{info.totalMem, info.availMem};
    }

    @Override
    protected void onPostExecute(long[] memory) {
        if (isCancelled() || view.usedMemText == null) {
            return;
        }
        final long total = memory[0];
        final long free = memory[1];
        final int usedPercent = total > 0 ? (int) ((total - free) * 100 / total) : 0;
        view.usedMemText.setText(usedPercent + "%");
        if (view.lastMemText != null) {
            view.lastMemText.setText(view.getContext().getString(R.string.sidebar_memory_free, Formatter.formatShortFileSize(view.getContext(), free)));
        }
        if (view.memoryProgress != null) {
            view.memoryProgress.setProgress(usedPercent);
        }
    }
}

/*
 * Computes remaining memory as total minus used on a background thread. Afterwards it stores the
 * remaining-to-total ratio and the remaining amount in the private "cleanup_widget_pref"
 * preferences. Before the work starts it sets the static CleanupWidget.isCleaning flag and sends a
 * broadcast to the app's own package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

public final class MemoryCleanupTask extends AsyncTask<Integer, Integer, Integer> {
    public long totalMemory = 0;
    public long remainMemory = 0;
    public float progress;
    public final CleanupWidget owner;

    public MemoryCleanupTask(CleanupWidget owner) {
        this.owner = owner;
    }

    @Override
    public final Integer doInBackground(Integer... integers) {
        this.totalMemory = MemoryUtils.getTotalMemory();
        // Runs on the worker thread, so owner.context must already be set when the task executes.
        this.remainMemory = this.totalMemory - MemoryUtils.getUsedMemory(owner.context);
        return 0;
    }

    @Override
    public final void onPostExecute(Integer memorySize) {
        super.onPostExecute(memorySize);
        SharedPreferences sharedPreferences = owner.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
        // Float division: 3000 remaining of 4000 gives 0.75. A totalMemory of 0 yields NaN or
        // Infinity rather than an exception.
        progress = (float) remainMemory / ((float) totalMemory);
        sharedPreferences.edit().putFloat("progress", progress).commit();
        sharedPreferences.edit().putLong("RemainMemorySize", remainMemory).commit();
    }

    @Override
    public final void onPreExecute() {
        SharedPreferences sharedPreferences = owner.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
        sharedPreferences.getFloat("progress", 0.0f);
        sharedPreferences.getLong("RemainMemorySize", 0);
        // The flag is static, so it is shared by every widget instance, not just this owner.
        CleanupWidget.isCleaning = true;
        // setPackage limits delivery to receivers inside this app's own package.
        owner.context.sendBroadcast(new Intent("com.norsalix.launcher.ACTION_KK_BOOST_CLEAR_ROCKET_UPDATA")
                .setPackage(owner.context.getPackageName()));
        super.onPreExecute();
    }
}

package com.norsalix.launcher;

import android.content.Intent;

import com.welrovan.lib.theme.ThemeTabActivity;

/**
 * Runs after the theme store was left with a new theme chosen: brings the launcher's home screen
 * to the front so the applied theme shows.
 */
public class DelayedTaskRunnable implements Runnable {
    private final ThemeTabActivity activity;

    public DelayedTaskRunnable(ThemeTabActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setPackage(activity.getPackageName());
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.getApplicationContext().startActivity(home);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Removes the stored notice message from the given preferences and closes the update screen.
 */
package com.norsalix.launcher.update;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Closes a pushed notice; it is not shown again.
 */
public class NoticeClickListener implements View.OnClickListener {
    private final CheckUpdateActivity activity;
    private final SharedPreferences prefs;

    public NoticeClickListener(CheckUpdateActivity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View v) {
        // apply writes in the background, so finish does not wait for the disk.
        prefs.edit().remove("notice_show_msg").apply();
        activity.finish();
    }
}

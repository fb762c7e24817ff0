package com.norsalix.kidzone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The play time is over: the cover goes over the app grid and the time-up dialog shows.
 */
public class TimesUpReceiver extends BroadcastReceiver {
    private final KidZoneActivity activity;

    public TimesUpReceiver(KidZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.lockView.setVisibility(View.VISIBLE);
        activity.showTimeUpDialog();
    }
}

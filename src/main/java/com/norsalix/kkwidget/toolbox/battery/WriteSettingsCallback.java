/*
 * A dialog button listener that opens the system screen for letting this app modify system
 * settings. The screen is addressed to this app through a package: URI built from the stored
 * context. Which button was pressed is ignored.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system screen where the user lets the app change system settings.
 */
public class WriteSettingsCallback implements DialogInterface.OnClickListener {
    private final SwitcherActivity activity;
    private final Context context;

    public WriteSettingsCallback(SwitcherActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        try {
            // A device without that screen throws ActivityNotFoundException, which is caught and
            // ignored.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}

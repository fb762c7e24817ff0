package com.norsalix.launcher.setting.pref;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.norsalix.launcher.dialog.ConfirmDialog;

/**
 * "Got it" on the default-launcher hint: closes the hint and opens the system's home app
 * settings, where the user picks this launcher.
 */
public final class DefaultLauncherConfirmListener implements DialogInterface.OnClickListener {
    public final ConfirmDialog dialog;
    public final Context context;

    public DefaultLauncherConfirmListener(ConfirmDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        try {
            context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            // no home settings screen on this device
        }
    }
}

package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import rounded.corners.roundcorner.MainActivity;

/**
 * Opens the system screen where the app is allowed to draw over other apps. Type 0 follows a
 * refused enable, type 1 the reminder on Android 6 and 7.0.
 */
public final class SettingsNavListener implements DialogInterface.OnClickListener {
    public final CornerToggleListener listener;
    public final int type;

    public SettingsNavListener(CornerToggleListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = listener.activity;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}

/*
 * Each instance is bound to one activity and one action code, both fixed at construction, and
 * every click dispatches on that code.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.collection.widgetbox.PermissionActivity;

/**
 * Action 0 opens the overlay permission page for this app, 1 the notification access settings,
 * 2 closes the screen.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionActivity activity;
    public final int action;

    public PermissionClickListener(PermissionActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The package URI opens the overlay permission page for this app directly rather
                // than a list of apps.
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
                break;
            case 1:
                activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                break;
            // Any code other than 0 or 1 closes the activity, not only 2.
            default:
                activity.finish();
                break;
        }
    }
}

/*
 * A long press turns off the desktop lock preference and closes the dialog. It returns true, so no
 * click follows the long press.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class PadlockLongClickListener implements View.OnLongClickListener {
    public final Context context;
    public final AlertDialog dialog;

    public PadlockLongClickListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final boolean onLongClick(View view) {
        // apply writes asynchronously, so the dismiss below does not wait for the write.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_desktop_lock_desktop", false).apply();
        dialog.dismiss();
        return true;
    }
}

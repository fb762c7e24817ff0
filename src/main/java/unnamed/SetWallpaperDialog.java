/*
 * Shows a Material alert with the text messageRes and OK and Cancel buttons, and both buttons only
 * close it. Callers set messageRes, cancelable and listener before the dialog is created, and call
 * prepare to apply cancelable.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Asks before the recommended wallpaper is set. listener hears when the dialog goes away.
 */
public final class SetWallpaperDialog extends DialogFragment {
    public int messageRes;
    public boolean cancelable = true;
    public DialogInterface.OnDismissListener listener;

    /**
     * The cancelable field takes effect only through this call, so setting the field alone changes
     * nothing.
     */
    public final void prepare() {
        setCancelable(cancelable);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MaterialAlertDialogBuilder(requireContext(), ThemeUtils.getDialogTheme(requireContext()))
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * The fragment's own dismissal runs first, then listener, if one is set, hears that the dialog
     * closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}

/*
 * Wraps an AlertDialog.Builder. The setters hand string resource ids and click listeners to the
 * builder. showDialog builds and shows the dialog and keeps it so that dismiss can close it.
 * Setters must run before showDialog, because only a dialog shown afterwards reads them.
 */
package com.norsalix.launcher.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog with a title, a message and up to two buttons, shown by showDialog.
 */
public class ConfirmDialog {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public ConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setTitleText(int titleId) {
        builder.setTitle(titleId);
    }

    public void setMessageText(int messageId) {
        builder.setMessage(messageId);
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
    }

    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
    }

    public void showDialog() {
        // A second call replaces the kept reference, so dismiss then closes only the newest
        // dialog.
        dialog = builder.show();
    }

    public void dismiss() {
        // Before showDialog there is no dialog, and dismiss does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

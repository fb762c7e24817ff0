/*
 * Collects a title resource, a custom content view and up to two labelled buttons in an
 * AlertDialog.Builder tied to an activity. show builds and displays the dialog and keeps it for
 * dismiss. Configure it before show, since the builder is read only when show runs.
 */
package com.norsalix.launcher.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A dialog with a title, a custom view and up to two buttons.
 */
public class CustomDialogBuilder {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public CustomDialogBuilder(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    public void setTitleId(int titleId) {
        builder.setTitle(titleId);
    }

    public void setCustomView(View view) {
        builder.setView(view);
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
    }

    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
    }

    public void show() {
        // Each call builds a new dialog and keeps only the latest one.
        dialog = builder.show();
    }

    public void dismiss() {
        // Before show there is nothing to close, so dismiss does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

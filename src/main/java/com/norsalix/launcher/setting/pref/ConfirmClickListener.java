package com.norsalix.launcher.setting.pref;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.norsalix.launcher.dialog.ConfirmDialog;

/**
 * The confirm button of CommonPrefActivity's notice: closes it and hands the request code on to
 * the settings screen as a confirmed result.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int requestCode;
    public final Context context;
    public final ConfirmDialog dialog;

    public ConfirmClickListener(int requestCode, Context context, ConfirmDialog dialog) {
        this.requestCode = requestCode;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        if (context instanceof CommonPrefActivity) {
            ((CommonPrefActivity) context).onActivityResult(requestCode, Activity.RESULT_OK, null);
        }
    }
}

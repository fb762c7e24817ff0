/*
 * Click listener that finishes the ClearAdDialogActivity it was given, whichever view it is
 * attached to.
 */
package com.norsalix.kkwidget;

import android.view.View;

/**
 * Closes the ad popup.
 */
public class CloseClickListener implements View.OnClickListener {
    private final ClearAdDialogActivity activity;

    public CloseClickListener(ClearAdDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

package com.norsalix.kkwidget;

/**
 * Listens to the ad shown in the popup: a click on it closes the popup.
 */
public class ClearAdListener {
    private final ClearAdDialogActivity activity;

    public ClearAdListener(ClearAdDialogActivity activity) {
        this.activity = activity;
    }

    public void onAdClicked() {
        activity.finish();
    }
}

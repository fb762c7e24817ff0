package com.norsalix.kkwidget;

/**
 * The popup a Facebook native ad is shown in.
 */
public class FbNativeAdCallback {
    private final ClearAdDialogActivity activity;

    public FbNativeAdCallback(ClearAdDialogActivity activity) {
        this.activity = activity;
    }
}

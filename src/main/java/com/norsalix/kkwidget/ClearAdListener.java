package com.norsalix.kkwidget;

/**
 * The listener the boost popup gives to the ad it shows.
 */
public class ClearAdListener {

    public ClearAdListener(ClearAdDialogActivity activity) {
    }
}

package com.norsalix.launcher;

/**
 * A panel shown while the desktop is in edit mode.
 */
public interface EditModeCallback {
    int getEditModeState();

    void onEditModeFinished();
}

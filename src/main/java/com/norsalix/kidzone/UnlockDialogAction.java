package com.norsalix.kidzone;

/**
 * What runs once the password pad has been answered correctly.
 */
public interface UnlockDialogAction {
    void run();
}

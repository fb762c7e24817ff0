package com.norsalix.launcher.theme.store;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

/**
 * Asks for the storage permissions the store needs; the answer comes back under request 123.
 */
public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    private final KKStoreTabHostActivity activity;

    public PermissionRequestListener(KKStoreTabHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }
    }
}

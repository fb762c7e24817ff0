/*
 * Builds the store link from the app's package name, tries the store app's scheme and then the web
 * address, and closes the update activity afterwards.
 */
package com.norsalix.launcher.update;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the launcher's page in the Play Store, or on the web when the store is missing.
 */
public class PlayStoreClickListener implements View.OnClickListener {
    private final CheckUpdateActivity activity;

    public PlayStoreClickListener(CheckUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The store listing is keyed by the installed package name, so the link follows this
        // build's package.
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
            } catch (Exception ignored) {
            }
        }
        // Runs even when both starts threw, so the dialog always closes.
        activity.finish();
    }
}

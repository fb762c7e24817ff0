/*
 * Views the market URL given by the update check with an ACTION_VIEW intent, then closes the
 * update screen.
 */
package com.norsalix.launcher.update;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the new version's store page.
 */
public class MarketLinkClickListener implements View.OnClickListener {
    private final CheckUpdateActivity activity;
    private final String url;

    public MarketLinkClickListener(CheckUpdateActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    }
}

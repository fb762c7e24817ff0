/*
 * Handles the recommendation screen's buttons. Every action finishes the activity, and action 1
 * first opens the store page of the package named by recommendData.key.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.da.config.activity.AppRecommendActivity;

/**
 * Action 0 closes the recommendation, 1 opens the recommended app in Google Play and closes it.
 */
public final class AppRecommendClickListener implements View.OnClickListener {
    public final AppRecommendActivity activity;
    public final int action;

    public AppRecommendClickListener(AppRecommendActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 1) {
            String packageName = activity.recommendData.key;
            // The market scheme opens an installed store app; if no activity handles it, the same
            // page opens as a web link, and that second start is not caught.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
        // Reached after either start, or directly for any action other than 1, so every click
        // closes the screen.
        activity.finish();
    }
}

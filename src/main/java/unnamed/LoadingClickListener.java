package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.norsalix.prime.PrimeActivity;

/**
 * Tap on the prime screen's loading overlay, shown when a purchase was asked for before the store
 * connection existed. The overlay goes away and, once the store is there, the purchase starts:
 * type 0 the one-time purchase, type 1 the yearly subscription.
 */
public final class LoadingClickListener implements View.OnClickListener {

    public final PrimeActivity activity;
    public final int type;

    public LoadingClickListener(PrimeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (activity.loadingView != null && activity.loadingView.getParent() != null) {
            ((ViewGroup) activity.loadingView.getParent()).removeView(activity.loadingView);
        }
        activity.loadingView = null;
        if (activity.billingManager == null) {
            return;
        }
        activity.showLoading();
        if (type == 0) {
            activity.billingManager.runWhenReady("cool_pixel_launcher", "inapp");
        } else {
            activity.billingManager.runWhenReady("cool_pixel_launcher_subs_yearly", "subs");
        }
    }
}

package brivavik.welrovan.com;

import android.view.View;

/**
 * Asks for a rewarded video worth 20 points. The loading popup stays until the ad is loaded or
 * has failed.
 */
public class PointsTitleClick implements View.OnClickListener {
    private final BrivaVikActivity activity;

    public PointsTitleClick(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adRequested = true;
        activity.showLoadingPopup();
        if (activity.adHolder != null && activity.adHolder.getRewardedAd() != null) {
            activity.onRewardedVideoAdLoaded();
        } else {
            // AdRequest.ERROR_CODE_NO_FILL
            activity.onRewardedVideoAdFailedToLoad(3);
        }
    }
}

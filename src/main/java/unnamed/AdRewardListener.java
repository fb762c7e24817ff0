package unnamed;

import com.norsalix.prime.PrimeCloseAdActivity;

/**
 * Reward of the video ad offered on the close-ad screen (type 2): once the ad has been watched
 * the screen is left without buying.
 */
public final class AdRewardListener implements RewardCallback, AdListener {

    public final PrimeCloseAdActivity activity;
    public final int type;

    public AdRewardListener(PrimeCloseAdActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onRewarded() {
        activity.finish();
    }

    @Override
    public void onRewardEarned() {
        onRewarded();
    }
}

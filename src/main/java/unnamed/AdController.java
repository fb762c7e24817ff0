/*
 * Loads and holds one AdMob ad, rewarded or interstitial, and tracks its status string. applyState
 * is the only entry that requests an ad, and only when handed "none"; it moves the status to
 * "loading". The load callbacks then either store the ad, attach a full-screen callback and call
 * onFilled, or drop the status back to "none" so a later applyState("none") retries. Each request
 * issued is counted for the day through AdHelper.recordEvent.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * One AdMob ad unit. type is "reward" for a rewarded ad and "interstitial" otherwise. The status
 * is "none" (nothing pending), "loading" or "suc" (an ad is ready, recorded by onFilled); showing
 * an ad or failing to show it sets it back to "none".
 */
public final class AdController extends AdPlacement {
    public static boolean interstitialShowing;
    public static long lastClickTime;

    public final Context context;
    public InterstitialAd loadedAd;
    public InterstitialAd loadedBackupAd;
    public InterstitialAd pendingAd;
    public RewardedAd loadedRewardAd;
    /**
     * Hears onAdLoaded whenever a rewarded ad finishes loading; AdHelper.showRewardAd assigns it.
     */
    public AdListener rewardListener;

    public AdController(Context context, String type, String adUnitId) {
        this.context = context;
        this.type = type;
        this.adUnitId = adUnitId;
    }

    /**
     * Sets the status and, when that leaves nothing pending, starts loading the next ad.
     */
    public void applyState(String state) {
        status = state;
        // Ads disabled still records the new status but sends no request.
        if (!"none".equals(state) || InterstitialAdManager.isAdsDisabled()) {
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        if ("reward".equals(type)) {
            // An ad already held blocks a second request; the status stays "none" and nothing is
            // counted.
            if (loadedRewardAd != null) {
                return;
            }
            // Setting "loading" before the asynchronous call keeps AdHelper.showRewardAd, which
            // only reloads on "none", from sending duplicate requests.
            status = "loading";
            RewardedAd.load(context, adUnitId, request, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    loadedRewardAd = ad;
                    // Kind 2 marks the rewarded ad here; the interstitial branch passes kind 1.
                    ad.setFullScreenContentCallback(new AdFullScreenCallback(AdController.this, 2));
                    onFilled();
                    if (rewardListener != null) {
                        rewardListener.onAdLoaded();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // No automatic retry; the next applyState("none") requests again.
                    status = "none";
                }
            });
        } else {
            if (loadedAd != null) {
                return;
            }
            status = "loading";
            InterstitialAd.load(context, adUnitId, request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    loadedAd = ad;
                    ad.setFullScreenContentCallback(new AdFullScreenCallback(AdController.this, 1));
                    onFilled();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    status = "none";
                }
            });
        }
        // Reached only when a request was actually sent, so it counts requests, not filled ads.
        AdHelper.recordEvent(context, "daily_req_ad");
    }

    @Override
    public boolean isReady() {
        // True if either slot holds an ad, whatever this controller's type.
        return loadedAd != null || loadedRewardAd != null;
    }

    @Override
    public void load(Context context) {
        // The context argument is ignored; loading uses the one from the constructor.
        applyState(AdHelper.resetState);
    }

    @Override
    public Object getAd() {
        return "reward".equals(type) ? loadedRewardAd : loadedAd;
    }
}

package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * One AdMob ad unit. type is "reward" for a rewarded ad and "interstitial" otherwise. The states
 * are "none" (nothing pending), "loading" and "suc" (an ad is ready); showing an ad or failing to
 * show it sets them back to "none".
 */
public final class AdController {
    public static boolean interstitialShowing;
    public static long lastClickTime;

    public final Context context;
    public final String type;
    public final String adUnitId;
    public InterstitialAd loadedAd;
    public InterstitialAd loadedBackupAd;
    public InterstitialAd pendingAd;
    public RewardedAd loadedRewardAd;
    public String currentAdState = "none";
    public String rewardAdState = "none";
    public long lastLoadTime = -1L;
    public AdStateListener listener;
    public AdListener rewardListener;

    public AdController(Context context, String type, String adUnitId) {
        this.context = context;
        this.type = type;
        this.adUnitId = adUnitId;
    }

    /**
     * Sets both states and, when that leaves nothing pending, starts loading the next ad.
     */
    public void applyState(String state) {
        currentAdState = state;
        rewardAdState = state;
        if (!"none".equals(state) || InterstitialAdManager.isAdsDisabled()) {
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        if ("reward".equals(type)) {
            if (loadedRewardAd != null) {
                return;
            }
            rewardAdState = "loading";
            RewardedAd.load(context, adUnitId, request, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    loadedRewardAd = ad;
                    rewardAdState = "suc";
                    lastLoadTime = System.currentTimeMillis();
                    ad.setFullScreenContentCallback(new AdFullScreenCallback(AdController.this, 2));
                    AdHelper.recordEvent(context, "daily_req_ad_filled");
                    if (rewardListener != null) {
                        rewardListener.onAdLoaded();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    rewardAdState = "none";
                }
            });
        } else {
            if (loadedAd != null) {
                return;
            }
            currentAdState = "loading";
            InterstitialAd.load(context, adUnitId, request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    loadedAd = ad;
                    currentAdState = "suc";
                    lastLoadTime = System.currentTimeMillis();
                    ad.setFullScreenContentCallback(new AdFullScreenCallback(AdController.this, 1));
                    AdHelper.recordEvent(context, "daily_req_ad_filled");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    currentAdState = "none";
                }
            });
        }
        AdHelper.recordEvent(context, "daily_req_ad");
    }
}

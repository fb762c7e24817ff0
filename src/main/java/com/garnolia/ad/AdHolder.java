package com.garnolia.ad;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * The rewarded video of one screen and the listener that hears about it. No ad is ever filled,
 * so there is no rewarded video to give out.
 */
public class AdHolder {
    private Activity activity;
    private RewardedVideoAdListener listener;
    private RewardedVideoAd rewardedAd;

    AdHolder(Activity activity, RewardedVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public Object getRewardedAd() {
        return rewardedAd;
    }

    public void release(Context context) {
        rewardedAd = null;
        listener = null;
        activity = null;
    }
}

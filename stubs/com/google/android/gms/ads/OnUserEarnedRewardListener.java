// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: hears that a rewarded ad paid out.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}

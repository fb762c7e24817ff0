// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the reward of the older rewarded video ad.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}

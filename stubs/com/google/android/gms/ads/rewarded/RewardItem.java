// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the reward a rewarded ad pays out.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}

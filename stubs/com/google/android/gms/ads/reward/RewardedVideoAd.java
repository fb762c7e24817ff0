// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the older rewarded video ad. No ad is ever
// filled, so none exists.
package com.google.android.gms.ads.reward;

import android.content.Context;

public interface RewardedVideoAd {
    void pause(Context context);

    void resume(Context context);

    void show();
}

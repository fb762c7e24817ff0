// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the older interstitial ad. No ad is ever
// filled, so none exists.
package com.google.android.gms.ads;

public abstract class InterstitialAd {
    private InterstitialAd() {
    }

    public abstract void show();
}

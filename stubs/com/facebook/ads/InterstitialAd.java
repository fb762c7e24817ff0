// Stand-in for Facebook Audience Network, not served here: an interstitial ad. No ad is ever filled, so none
// exists.
package com.facebook.ads;

public abstract class InterstitialAd implements Ad {
    private InterstitialAd() {
    }

    public abstract void show();
}

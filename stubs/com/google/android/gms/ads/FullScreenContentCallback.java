// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: hears a full-screen ad show and close. No
// ad is ever filled, so none is shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

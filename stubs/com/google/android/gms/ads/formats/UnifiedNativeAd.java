// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a native ad. No ad is ever filled, so none
// exists.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    private UnifiedNativeAd() {
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getStore();

    public abstract String getAdvertiser();

    public abstract Double getStarRating();

    public abstract NativeAd.Image getIcon();
}

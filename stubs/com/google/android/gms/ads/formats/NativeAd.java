// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the native ad's assets. No ad is ever
// filled, so none exists.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    private NativeAd() {
    }

    public abstract static class Image {
        private Image() {
        }

        public abstract Drawable getDrawable();
    }
}

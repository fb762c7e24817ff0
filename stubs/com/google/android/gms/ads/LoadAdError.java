// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: why an ad did not load (always: no fill).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}

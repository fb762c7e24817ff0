// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the initialization callback.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

// Stand-in for the IronSource / Unity LevelPlay mediation SDK, not served here: the ad calls the app makes.
// No ad is ever filled, so no interstitial is ever ready.
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {
    private IronSource() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void loadInterstitial() {
    }
}

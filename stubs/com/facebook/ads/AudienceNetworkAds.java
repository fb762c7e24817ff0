// Stand-in for Facebook Audience Network, not served here: start-up. There is nothing to set up, since no ad
// is ever filled.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}

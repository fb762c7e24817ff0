// Stand-in for Facebook Audience Network, not served here: a batch of native ads. No ad is ever filled, so
// none exists.
package com.facebook.ads;

public abstract class NativeAdsManager {
    private NativeAdsManager() {
    }
}

// Stand-in for the mixad ad SDK, not served here: a Facebook Audience Network ad. No ad is ever filled, so
// none exists and there is none to show.
package mixad.sdk.core;

import android.content.Context;
import android.view.ViewGroup;

public abstract class FacebookAd extends AdItem {
    private FacebookAd() {
    }

    public static void showNativeAd(FacebookAd ad, Context context, ViewGroup container) {
    }
}

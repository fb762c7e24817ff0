// Stand-in for the mixad ad SDK, not served here: hands out the loaded ad for a place. No ad is ever filled,
// so there is never one to hand out.
package mixad.sdk.core;

import android.content.Context;

public final class AdsManager {
    public static Context appContext;
    private static AdsManager instance;

    private AdsManager() {
    }

    public static AdsManager getInstance(Context context) {
        if (instance == null) {
            appContext = context.getApplicationContext();
            instance = new AdsManager();
        }
        return instance;
    }

    public AdItem getAd(Context context, String place, String adUnitId) {
        return null;
    }

    public static void increaseCount(Context context, String key) {
    }
}

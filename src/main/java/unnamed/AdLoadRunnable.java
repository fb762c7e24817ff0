/*
 * Runs one deferred ad load: the stored request goes to the banner, interstitial or rewarded
 * loader's static b method, and type selects which one.
 */
package unnamed;

import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;

public final class AdLoadRunnable implements Runnable {
    public final int type;
    public final com.ironsource.dn adRequest;

    public AdLoadRunnable(com.ironsource.dn adRequest, int type) {
        this.type = type;
        this.adRequest = adRequest;
    }

    @Override
    public final void run() {
        // Type 0 means banner and 1 means interstitial. Any other value, negatives included, falls
        // to the rewarded loader.
        switch (type) {
            case 0:
                BannerAdLoader.b(adRequest);
                return;
            case 1:
                InterstitialAdLoader.b(adRequest);
                return;
            default:
                RewardedAdLoader.b(adRequest);
                return;
        }
    }
}

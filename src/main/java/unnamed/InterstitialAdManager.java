/*
 * A lazily created singleton that asks IronSource to load an interstitial, but only when ads are
 * allowed and no interstitial is ready yet.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ironsource.mediationsdk.IronSource;
import com.norsalix.launcher.LauncherApplication;

/**
 * Interstitials through the IronSource mediation SDK. Nothing is loaded for prime users or after
 * the remove-ad purchase.
 */
public final class InterstitialAdManager {
    public static InterstitialAdManager instance;

    /**
     * The first call creates the instance, and later calls return the same one.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public static boolean isAdsDisabled() {
        Context context = LauncherApplication.instance;
        if (context == null) {
            // Until the application instance is set, ads count as disabled, so nothing loads.
            return true;
        }
        return ListUtils.isPrimeUser(context)
                || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false);
    }

    public void loadInterstitialIfReady() {
        if (isAdsDisabled()) {
            return;
        }
        // Loading only when none is ready keeps a ready interstitial from being requested again.
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial();
        }
    }
}

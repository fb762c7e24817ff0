package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.norsalix.launcher.cool.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Owns the rewarded ad of the prime screen and the daily ad counters. fromPlayStore and
 * installerChecked are filled in by the installer check at start-up, isListedPackage by the
 * application.
 */
public final class AdHelper {
    public static final String resetState = "none";
    public static AdHelper instance;
    public static AdHelper INSTANCE;
    public static Context appContext;
    public static Handler handler;
    public static boolean ready;
    public static boolean fromPlayStore;
    public static boolean installerChecked;
    public static boolean isListedPackage;

    public final AdController rewardController;

    public AdHelper(Context context) {
        appContext = context.getApplicationContext();
        rewardController = new AdController(appContext, "reward", appContext.getString(R.string.admob_reward_ad_unit_id));
        INSTANCE = this;
    }

    public static AdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AdHelper(context);
        }
        return instance;
    }

    public static Handler ensureHandler(AdHelper adHelper) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void increaseCount(AdHelper adHelper, String key) {
        recordEvent(appContext, key);
    }

    /**
     * Counts the event for today; the counter key is the event name followed by the date.
     */
    public static void recordEvent(Context context, String key) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("ad_counts", Context.MODE_PRIVATE);
        String dayKey = key + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        prefs.edit().putInt(dayKey, prefs.getInt(dayKey, 0) + 1).apply();
    }

    public void attach(Context context) {
        if (InterstitialAdManager.isAdsDisabled()) {
            return;
        }
        MobileAds.initialize(context, status -> rewardController.applyState(resetState));
    }

    /**
     * Shows the loaded rewarded ad; the listener hears about the reward. Returns false when no ad
     * is ready, and starts loading one.
     */
    public boolean showRewardAd(Activity activity, AdListener listener) {
        rewardController.rewardListener = listener;
        if (rewardController.loadedRewardAd == null) {
            if (resetState.equals(rewardController.status)) {
                rewardController.applyState(resetState);
            }
            return false;
        }
        rewardController.loadedRewardAd.show(activity, new ReflectionAndPurchaseHandler(rewardController, 0));
        return true;
    }
}

package brivavik.launcher.com.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Points screen state in the default preferences: the points balance, the redeemed days, the
 * check-in cycle and whether today's reward was claimed.
 */
public final class PrefsUtil {
    static final String KEY_POINTS = "pref_prime_point";
    static final String KEY_DAYS = "pref_prime_days";
    static final String KEY_CHECK_IN_CYCLE = "pref_check_in_cycle";
    static final String KEY_REWARD_CLAIMED = "pref_reward_claimed";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getDayCount(Context context) {
        return prefs(context).getInt(KEY_DAYS, 0);
    }

    public static void setPurchaseDays(Context context, int days) {
        prefs(context).edit().putInt(KEY_DAYS, days).apply();
    }

    public static int getCheckInCycle(Context context) {
        return prefs(context).getInt(KEY_CHECK_IN_CYCLE, 0);
    }

    public static void setCheckInCycle(Context context, int cycle) {
        prefs(context).edit().putInt(KEY_CHECK_IN_CYCLE, cycle).apply();
    }

    public static void setPointsBalance(Context context, int points) {
        prefs(context).edit().putInt(KEY_POINTS, points).apply();
    }

    public static boolean isRewardClaimed(Context context) {
        return prefs(context).getBoolean(KEY_REWARD_CLAIMED, false);
    }

    /**
     * Ends today's pending reward: it counts as claimed until DailyUtil starts a new day.
     */
    public static void clearRewardFlag(Context context) {
        prefs(context).edit().putBoolean(KEY_REWARD_CLAIMED, true).apply();
    }
}

package brivavik.launcher.com.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The daily reward: it is ready while this app is the default home screen, and can be claimed
 * once a day.
 */
public final class DailyUtil {
    private static final String KEY_REWARD_DAY = "pref_reward_day";

    public static boolean isRewardReady(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /**
     * On the first call of a new day, yesterday's claim is forgotten so the reward can be taken
     * again.
     */
    public static void updateDailyState(Context context) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!today.equals(prefs.getString(KEY_REWARD_DAY, ""))) {
            prefs.edit().putString(KEY_REWARD_DAY, today).putBoolean(PrefsUtil.KEY_REWARD_CLAIMED, false).apply();
        }
    }
}

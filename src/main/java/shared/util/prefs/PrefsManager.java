package shared.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The kid zone preferences ("Kids_Zone"), shared with the kid zone service.
 */
public final class PrefsManager {
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS);
    }
}

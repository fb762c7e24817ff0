/*
 * Calls ConnectivityManager's getMobileDataEnabled through reflection and reads the result as a
 * boolean.
 */
package telephony;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Reads whether mobile data is switched on.
 */
public class MobileStateListener {
    private final Context context;

    public MobileStateListener(Context context) {
        this.context = context;
    }

    public boolean isMobileDataEnabled() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Object enabled = manager.getClass().getMethod("getMobileDataEnabled").invoke(manager);
            // A null result counts as enabled; otherwise only the string "true", in any case,
            // gives true.
            return enabled == null || Boolean.parseBoolean(enabled.toString());
        } catch (Exception e) {
            // Any failure, including a missing method or a null manager, reports enabled.
            return true;
        }
    }
}

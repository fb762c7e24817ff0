package unnamed;

import android.content.Context;

/**
 * The icons the user has replaced, kept in the preferences of the app context.
 */
public final class IconOverrides {
    public static IconOverrides instance;
    public final Context context;

    public IconOverrides(Context context) {
        this.context = context.getApplicationContext();
    }
}

/*
 * BoostRocketHolder subclass that keeps its Context, plus a static isCleaning flag shared by every
 * instance.
 */
package unnamed;

import android.content.Context;

public class CleanupWidget extends BoostRocketHolder {
    public static boolean isCleaning;
    public final Context context;

    public CleanupWidget(Context context) {
        super(context);
        this.context = context;
    }
}

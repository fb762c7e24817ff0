/*
 * Pairs a Context with a changeable corner-enabled flag; it holds state only.
 */
package unnamed;

import android.content.Context;

public final class CornerSettings {
    public final Context context;
    public boolean cornerEnabled;

    public CornerSettings(Context context) {
        this.context = context;
    }
}

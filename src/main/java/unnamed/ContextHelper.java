/*
 * Holds one Context, fixed at construction, for code that needs it.
 */
package unnamed;

import android.content.Context;

public final class ContextHelper {
    public final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }
}

/*
 * A plain Handler bound to the given looper, with no message handling of its own.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class PrefsHandler extends Handler {
    public PrefsHandler(Looper looper) {
        super(looper);
    }
}

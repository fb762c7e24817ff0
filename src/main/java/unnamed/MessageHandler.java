/*
 * A plain Handler: the no-argument constructor uses the current thread's Looper, and the other
 * uses the Looper it is given.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MessageHandler extends Handler {
    public MessageHandler() {
    }

    public MessageHandler(Looper looper) {
        super(looper);
    }
}

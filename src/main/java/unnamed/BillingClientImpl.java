/*
 * Holds a slot for a purchases listener and writes each event to the debug log under the
 * BillingClient tag.
 */
package unnamed;

import android.util.Log;

public final class BillingClientImpl {
    public static final class BroadcastManager {
        public Object purchasesListener;
    }

    public final BroadcastManager broadcastManager = new BroadcastManager();

    public void logEvent(Object event) {
        Log.d("BillingClient", String.valueOf(event));
    }
}

/*
 * Runnable that, when run, passes its Bundle to one of four methods on the holder's callback,
 * chosen by the type code given at construction.
 */
package unnamed;

import android.os.Bundle;

public final class CallbackRunnable implements Runnable {
    public final MediaCallbackHolder callback;
    public final int callbackType;
    public final Bundle extras;

    /**
     * The arguments come in the order holder, extras, type, which differs from the field order.
     */
    public CallbackRunnable(MediaCallbackHolder handler, Bundle extras, int handlerType) {
        this.callbackType = handlerType;
        this.callback = handler;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // Codes 0, 1 and 2 select fixed methods; any other value, negatives included, falls to
        // onMinimized.
        switch (callbackType) {
            case 0:
                callback.callback.onUnminimized(extras);
                break;
            case 1:
                callback.callback.onMessageChannelReady(extras);
                break;
            case 2:
                callback.callback.onWarmupCompleted(extras);
                break;
            default:
                callback.callback.onMinimized(extras);
        }
    }
}

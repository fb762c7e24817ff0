/*
 * Relays a successful fingerprint match from the platform's authentication callback to a listener
 * reached through a FingerprintHelper. The constructor stores the context and helper and builds a
 * Handler on the main looper. On success the helper, its callbackRef and then the referenced
 * listener are checked in turn, so a null at any step ends the call without notifying anything.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Looper;

/**
 * One fingerprint authentication: forwards a recognised finger to the helper's listener on the
 * main thread.
 */
@SuppressWarnings("deprecation")
public final class FingerprintSession extends FingerprintManager.AuthenticationCallback {

    public Context context;
    public FingerprintHelper callback;
    public Handler handler;

    public FingerprintSession(Context context, FingerprintHelper callback) {
        this.context = context;
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Read once into a local so both null checks and the get below use the same helper.
        final FingerprintHelper helper = callback;
        if (helper == null || helper.callbackRef == null) {
            return;
        }
        final FingerprintCallback listener = helper.callbackRef.get();
        if (listener != null) {
            listener.onAuthenticated();
        }
    }
}

/*
 * Starts listening for a fingerprint as soon as it is built. It needs a sensor, at least one
 * enrolled finger and permission. It creates or reuses an AES key in the Android Keystore, wraps a
 * cipher on that key in a CryptoObject and starts authentication, with callbacks going to a
 * FingerprintSession. If any key step fails, it authenticates without a crypto object. If the
 * sensor or its permission is missing, the constructor returns with only context set. If
 * authenticate itself is refused, state becomes 1.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.norsalix.launcher.locker.UnlockPatternActivity;

import java.lang.ref.WeakReference;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Listens for a fingerprint while the unlock screen is open. Authentication starts at once when
 * the device has a sensor and enrolled fingers; state 1 marks it as cancelled.
 */
@SuppressWarnings("deprecation")
public final class FingerprintHelper {

    /**
     * A fixed alias, so the key made on the first opening is reused on later ones.
     */
    private static final String KEY_NAME = "unlock_pattern_fingerprint";

    public Context context;
    public WeakReference<FingerprintCallback> callbackRef;
    public CancellationSignal cancellationSignal;
    public int state;
    public KeyStore keyStore;
    public Cipher cipher;
    public FingerprintSession session;

    public FingerprintHelper(UnlockPatternActivity activity) {
        context = activity;
        final FingerprintManager manager;
        try {
            // getSystemService(Class) requires API 23. The check can throw SecurityException when
            // the fingerprint permission is missing, which is caught below.
            manager = activity.getSystemService(FingerprintManager.class);
            if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
                // Returning here leaves the signal, session, key store and cipher null and state
                // at 0, so nothing is listening.
                return;
            }
        } catch (SecurityException e) {
            return;
        }
        FingerprintManager.CryptoObject cryptoObject = null;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore takes no stream or password, hence load(null).
            keyStore.load(null);
            if (!keyStore.containsAlias(KEY_NAME)) {
                final KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                // The key is created only once and requires user authentication, so it can only be
                // used through an authenticated operation such as this fingerprint check.
                generator.init(new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
                generator.generateKey();
            }
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // Any failure in these steps, such as a key that became invalid after fingerprints
            // changed, sets cipher to null. cryptoObject is assigned only after a successful init,
            // so it then stays null and authentication proceeds without crypto.
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey(KEY_NAME, null));
            cryptoObject = new FingerprintManager.CryptoObject(cipher);
        } catch (Exception e) {
            cipher = null;
        }
        // A fresh signal is made for each authentication, so this attempt can be cancelled on its
        // own.
        cancellationSignal = new CancellationSignal();
        session = new FingerprintSession(activity, this);
        try {
            // Flags are 0. Results arrive on session's own handler.
            manager.authenticate(cryptoObject, cancellationSignal, 0, session, session.handler);
        } catch (SecurityException e) {
            // A refused start is marked with state 1 and leaves no signal to cancel.
            state = 1;
            cancellationSignal = null;
        }
    }
}

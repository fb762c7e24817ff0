package unnamed;

import android.app.Activity;

import com.norsalix.launcher.locker.UnlockPatternActivity;

/**
 * Receives a recognised fingerprint on the unlock screen and unlocks as a correct pattern does:
 * the locked app is opened (request 1103) or success is reported, and the screen closes.
 */
public final class FingerprintCallback {

    public final UnlockPatternActivity activity;

    public FingerprintCallback(UnlockPatternActivity activity) {
        this.activity = activity;
    }

    public void onAuthenticated() {
        if (activity.requestCode == 1103) {
            activity.launchLockedApp();
        } else {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}

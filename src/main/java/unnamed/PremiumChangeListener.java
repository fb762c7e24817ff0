package unnamed;

import android.app.Activity;
import android.preference.Preference;

import com.norsalix.prime.PrimeActivity;

/**
 * Gate on a premium preference (type 1): a prime user's change goes on to the preference's own
 * listener, anyone else gets the prime screen and the change is refused.
 */
public final class PremiumChangeListener implements Preference.OnPreferenceChangeListener {

    public final int type;
    public final Activity activity;
    public final Preference.OnPreferenceChangeListener listener;

    public PremiumChangeListener(int type, Activity activity, Preference.OnPreferenceChangeListener listener) {
        this.type = type;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (!ListUtils.isPrimeUser(activity)) {
            PrimeActivity.launch(activity);
            return false;
        }
        return listener == null || listener.onPreferenceChange(preference, newValue);
    }
}

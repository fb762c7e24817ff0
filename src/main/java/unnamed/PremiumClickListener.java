/*
 * The host activity comes from the fragment when one was given, otherwise from the stored
 * activity, and it decides prime status. The fragment constructor stores no listener, so a prime
 * user's click there returns false and is left to the preference's default handling.
 */
package unnamed;

import android.app.Activity;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.norsalix.launcher.setting.fragment.SidebarInLauncherPreFragment;
import com.norsalix.prime.PrimeActivity;

/**
 * Gate in front of a prime-only preference. Prime users get the preference's own behaviour
 * (the wrapped listener, if any); everyone else gets the prime screen, and a switch they flipped
 * is flipped back.
 */
public final class PremiumClickListener implements Preference.OnPreferenceClickListener {
    public final Activity activity;
    public final SidebarInLauncherPreFragment fragment;
    public final Preference.OnPreferenceClickListener listener;
    public final Preference preference;
    public final int mode;

    public PremiumClickListener(Activity activity, Preference.OnPreferenceClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.fragment = null;
        this.preference = null;
        this.mode = 0;
    }

    public PremiumClickListener(SidebarInLauncherPreFragment fragment, Preference preference, int mode) {
        this.activity = null;
        this.listener = null;
        this.fragment = fragment;
        this.preference = preference;
        this.mode = mode;
    }

    @Override
    public final boolean onPreferenceClick(Preference clicked) {
        // The fragment's activity is read at click time rather than at construction, so it
        // reflects the fragment's current attachment.
        Activity host = fragment != null ? fragment.getActivity() : activity;
        if (ListUtils.isPrimeUser(host)) {
            return listener != null && listener.onPreferenceClick(clicked);
        }
        if (clicked instanceof CheckBoxPreference) {
            CheckBoxPreference checkBox = (CheckBoxPreference) clicked;
            // A checkbox has already toggled itself before its click listener runs, so flipping it
            // again restores the state it had before the click.
            checkBox.setChecked(!checkBox.isChecked());
        }
        PrimeActivity.launch(host);
        // The click counts as handled once the prime screen has been launched.
        return true;
    }
}

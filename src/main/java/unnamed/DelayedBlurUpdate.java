package unnamed;

import android.preference.Preference;

import com.norsalix.launcher.setting.fragment.DrawerPreFragment;

/**
 * Applies a changed drawer blur setting once the preference change has settled: the preferences
 * that depend on the wallpaper blur are enabled only while blur is off.
 */
public final class DelayedBlurUpdate implements Runnable {
    public final DrawerPreferenceListener listener;
    public final Object newValue;

    public DelayedBlurUpdate(DrawerPreferenceListener listener, Object newValue) {
        this.listener = listener;
        this.newValue = newValue;
    }

    @Override
    public void run() {
        DrawerPreFragment fragment = listener.fragment;
        boolean blur = (Boolean) newValue;
        Preference preference1 = fragment.blurDependentPreference;
        if (preference1 != null) {
            preference1.setEnabled(!blur);
        }
        Preference preference2 = fragment.secondBlurDependentPreference;
        if (preference2 != null) {
            preference2.setEnabled(!blur);
        }
    }
}

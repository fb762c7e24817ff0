package unnamed;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.norsalix.launcher.AppsCustomizeTabHost;
import com.norsalix.launcher.setting.pref.CommonPrefActivity;

/**
 * Mode 0 stores the drawer slide orientation picked from the drawer menu. Mode 6 is the
 * default-launcher switch of the main settings page: it opens the way to choose the home app,
 * and the switch shows the outcome when the page resumes.
 */
public final class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {
    public final Object owner;
    public final int mode;

    public PreferenceChangeHandler(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if (mode == 0) {
            Context context = ((AppsCustomizeTabHost) owner).getContext();
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("pref_drawer_slide_orientation", (String) newValue)
                    .commit();
            return true;
        }
        LauncherSettingsFragment fragment = (LauncherSettingsFragment) owner;
        fragment.firstResume = true;
        CommonPrefActivity.setAsDefaultLauncher(fragment.getActivity());
        return false;
    }
}

package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.TextUtils;

import com.norsalix.launcher.ChoseAppsActivity;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.locker.ChooseLockPattern;

import java.util.ArrayList;

/**
 * Preference page of a settings screen. Type 0 is the security and privacy page: the unlock
 * pattern is changed in the pattern screen, and the locked apps (request 68) and the apps hidden
 * in guest mode (request 71) are picked in the app list; the host activity stores the picks.
 */
public final class SettingsFragment extends PreferenceFragment {

    public final int type;

    /** Used when the fragment manager restores the page, e.g. after a rotation. */
    public SettingsFragment() {
        this(0);
    }

    public SettingsFragment(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_security_and_privacy);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        final String key = preference.getKey();
        if ("pref_common_change_unlock_pattern".equals(key)) {
            ChooseLockPattern.start(getActivity());
            return true;
        }
        if ("pref_common_select_application".equals(key)) {
            ChoseAppsActivity.start(getActivity(), storedApps(key), String.valueOf(preference.getTitle()), 68);
            return true;
        }
        if ("pref_common_set_hidden_apps_for_guest_mode".equals(key)) {
            ChoseAppsActivity.start(getActivity(), storedApps(key), String.valueOf(preference.getTitle()), 71);
            return true;
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    /**
     * The apps stored under key, as written by the app list: flattened components, each followed
     * by ";".
     */
    private ArrayList<ComponentName> storedApps(String key) {
        final ArrayList<ComponentName> apps = new ArrayList<>();
        final String stored = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(key, "");
        if (TextUtils.isEmpty(stored)) {
            return apps;
        }
        for (String name : stored.split(";")) {
            final ComponentName component = ComponentName.unflattenFromString(name);
            if (component != null) {
                apps.add(component);
            }
        }
        return apps;
    }
}

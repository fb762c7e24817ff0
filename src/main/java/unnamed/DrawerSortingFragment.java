/*
 * Keeps three things in step: the stored sort order from DeviceUtils, the sort list's shown value,
 * and whether the A-Z bar preference is enabled. onCreate sets them from storage, and changes made
 * in the list are handed to a PrefChangeListener. A result from the arranging screen sets all
 * three at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.fragment.SettingPreFragment;

/**
 * Drawer sort order. The quick A-Z bar only applies to the alphabetical order (mode 0). Picking
 * the custom order (mode 3) opens the arranging screen first and takes effect only when that
 * screen returns OK.
 */
public final class DrawerSortingFragment extends SettingPreFragment {
    public int sortMode;
    public Preference sortControl;
    private ListPreference sortPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_drawer_sorting);
        // Must be read before the A-Z bar's enabled state is set below, which depends on it.
        sortMode = DeviceUtils.getAppsSortOrder(mContext);
        sortControl = findPreference("pref_drawer_enable_quick_A_Z_bar");
        // Either key may be missing from the XML, so both preferences are null-checked before each
        // use.
        if (sortControl != null) {
            sortControl.setEnabled(sortMode == 0);
        }
        sortPreference = (ListPreference) findPreference("pref_apps_sort_new_second");
        if (sortPreference != null) {
            sortPreference.setOnPreferenceChangeListener(new PrefChangeListener(this, 1));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or any other request code leaves the stored order, the list value and the A-Z
        // bar unchanged.
        if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
            sortMode = 3;
            // ListPreference.setValue below persists "3" without calling the change listener, so
            // this update does not loop back into PrefChangeListener.
            DeviceUtils.setAppsSortOrder(3, mContext);
            if (sortPreference != null) {
                sortPreference.setValue("3");
            }
            if (sortControl != null) {
                sortControl.setEnabled(false);
            }
        }
    }
}

/*
 * Handles preference clicks according to a type code fixed at construction. Types 0 to 2 return
 * true, which tells the framework the click was handled. Types 3 and 4 return false, so the
 * preference's default click handling goes ahead. Any other type ends the app's own process.
 */
package unnamed;

import android.os.Process;
import android.preference.Preference;

import com.norsalix.launcher.setting.pref.SettingsActivity;

public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {

    /**
     * Chosen once in the constructor. Values outside 0 to 4 reach the branch that kills the
     * process.
     */
    public final int type;

    public PreferenceClickHandler(int type) {
        this.type = type;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.type) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3: {
                int flag = SettingsActivity.defaultFlag;
                return false;
            }
            case 4: {
                int flag = SettingsActivity.defaultFlag;
                return false;
            }
            default: {
                int flag = SettingsActivity.defaultFlag;
                // Ends the app's own process
                Process.killProcess(Process.myPid());
                return false;
            }
        }
    }
}

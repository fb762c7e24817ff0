/*
 * Dispatches a settings-page preference click by the action number given at construction, each
 * action opening a different screen from the fragment's activity. When the fragment has no
 * activity, nothing runs and false is returned.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.provider.Settings;

import com.norsalix.launcher.locker.ChooseLockPattern;
import com.norsalix.launcher.locker.UnlockPatternActivity;
import com.norsalix.launcher.setting.IconShapeSettingActivity;
import com.norsalix.prime.PrimeActivity;

public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final LauncherSettingsFragment fragment;
    public final int action;

    public PreferenceClickListener(LauncherSettingsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            return false;
        }
        switch (this.action) {
            case 0:
                // A failure to start system settings, such as no activity for the intent, is
                // swallowed, and the click still counts as handled.
                try {
                    activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                } catch (Exception e) {
                }
                return true;
            case 1:
                IconShapeSettingActivity.start2(activity);
                return true;
            case 2:
                // The lock pattern needs pro, so other users get the prime screen instead.
                if (!ListUtils.isPro(activity)) {
                    PrimeActivity.launch(activity);
                    return true;
                }
                String code = DeviceUtils.getUnlockPattern(activity);
                // With no stored pattern (null or empty) one is created. Otherwise the existing
                // pattern must be entered first, with request code 1102.
                if (code == null || code.isEmpty()) {
                    ChooseLockPattern.start(activity);
                } else {
                    UnlockPatternActivity.start(activity, 1102, null, null);
                }
                return true;
            case 3:
                AppUtils2.openAppStorePage(activity);
                return true;
            case 4:
                PrimeActivity.launch(activity);
                return true;
            // Any other action only gates on pro. For pro users it returns false, leaving the
            // click unhandled by this listener.
            default:
                if (!ListUtils.isPro(activity)) {
                    PrimeActivity.launch(activity);
                    return true;
                }
                return false;
        }
    }
}

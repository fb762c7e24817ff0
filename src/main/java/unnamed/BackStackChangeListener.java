/*
 * Once registered with a FragmentManager, it reruns the title lookup after each back stack change
 * and sets the result as the activity's title.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.text.TextUtils;

import com.norsalix.launcher.setting.fragment.SettingPreFragment;

/**
 * Keeps a settings screen's title in step with the page shown under "SETTINGS_FRAGMENT": a
 * settings page's own title, else the title it was opened with, else the screen's label.
 */
public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final Activity activity;
    public final int mode;

    public BackStackChangeListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onBackStackChanged() {
        // Null when no fragment carries the tag, in which case only the activity label is tried.
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        CharSequence title = null;
        if (fragment instanceof SettingPreFragment) {
            title = ((SettingPreFragment) fragment).getTitle();
        }
        // A settings page whose own title is empty falls back to the title in its arguments.
        if (TextUtils.isEmpty(title) && fragment != null) {
            Bundle args = fragment.getArguments();
            if (args != null) {
                title = args.getString(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE);
            }
        }
        if (TextUtils.isEmpty(title)) {
            try {
                PackageManager pm = activity.getPackageManager();
                title = pm.getActivityInfo(activity.getComponentName(), 0).loadLabel(pm);
            } catch (PackageManager.NameNotFoundException e) {
                // If the activity's label cannot be looked up, the current title is left as it
                // was.
                return;
            }
        }
        activity.setTitle(title);
    }
}

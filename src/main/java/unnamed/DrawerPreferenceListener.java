/*
 * One listener handles changes to several drawer settings, with the branch fixed by the mode given
 * at construction: 0 is the transition animation, 1 a mirrored switch, 2 wallpaper blur, and any
 * other value the slide orientation. Each branch casts newValue to the type its preference
 * produces (String or Boolean) and updates related preferences held as fields on the owning
 * fragment. The return value tells the framework whether to keep the change; only the blur branch
 * ever returns false.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.colorpicker.ColorPickerPreference;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.fragment.DrawerPreFragment;

public final class DrawerPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final int mode;
    public final DrawerPreFragment fragment;

    public DrawerPreferenceListener(DrawerPreFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (mode) {
            case 0:
                // Mode: Transition Animation
                boolean hasOpaqueBackground = false;
                Activity activity = fragment.getActivity();
                String transitionEffect = (String) newValue;
                // commit() writes synchronously, so the choice is stored by the time this method
                // returns.
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("pref_drawer_transition_animation", transitionEffect)
                        .commit();

                // Only the two circle effects count as opaque. For example, "CircleSpeedy" sends
                // black to the color picker and any other value sends white; the picker is skipped
                // when it is null.
                if (TextUtils.equals((CharSequence) newValue, "Circle") || TextUtils.equals((CharSequence) newValue, "CircleSpeedy")) {
                    hasOpaqueBackground = true;
                }
                ColorPickerPreference colorPickerPreference = fragment.colorPreference;
                if (colorPickerPreference != null) {
                    colorPickerPreference.e(hasOpaqueBackground ?
                            fragment.getResources().getColor(android.R.color.black) :
                            fragment.getResources().getColor(android.R.color.white));
                }
                return true;
            case 1:
                // Copies the Boolean into the second switch and disables the color preference
                // while it is on. Both fields must be non-null here, unlike in mode 0.
                fragment.mirroredSwitchPreference.setChecked((Boolean) newValue);
                fragment.colorPreference.setEnabled(!((Boolean) newValue));
                return true;
            case 2:
                // Mode: Blur Wallpaper
                Activity mActivityP = fragment.getActivity();
                // With an activity, window and decor view, the blur update is deferred to the
                // decor view; otherwise the dependent preferences are toggled right here.
                if (mActivityP != null && mActivityP.getWindow() != null
                        && mActivityP.getWindow().getDecorView() != null) {
                    if ((Boolean) newValue) {
                        // A non-null getWallpaperInfo means a live wallpaper is set. In that case
                        // enabling is refused: the dependents are re-enabled, the switch is
                        // unchecked, a tip is shown, and false rejects the change.
                        if (WallpaperManager.getInstance(fragment.mContext).getWallpaperInfo() != null) {
                            Preference preference1 = fragment.blurDependentPreference;
                            if (preference1 != null) {
                                preference1.setEnabled(true);
                            }
                            Preference preference2 = fragment.secondBlurDependentPreference;
                            if (preference2 != null) {
                                preference2.setEnabled(true);
                            }
                            fragment.blurPreference.setChecked(false);
                            Toast.makeText(fragment.mContext, fragment.mContext.getResources().getString(R.string.blur_wallpaper_bg_tip), Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }
                    // Disabling blur, or enabling it over a static wallpaper, schedules
                    // DelayedBlurUpdate 500 ms later on the UI thread, carrying this listener and
                    // the new value.
                    mActivityP.getWindow().getDecorView().postDelayed(new DelayedBlurUpdate(this, newValue), 500L);
                } else {
                    // Handle the case when mActivityP, its window or its decor view is null
                    if ((Boolean) newValue) {
                        // Same refusal as above, but the dependent preferences are left as they
                        // are.
                        if (WallpaperManager.getInstance(fragment.mContext).getWallpaperInfo() != null) {
                            fragment.blurPreference.setChecked(false);
                            Toast.makeText(fragment.mContext, fragment.mContext.getResources().getString(R.string.blur_wallpaper_bg_tip), Toast.LENGTH_LONG).show();
                            return false;
                        } else {
                            // On this path the dependents are disabled while blur is on and
                            // enabled again when it is turned off.
                            Preference preference1 = fragment.blurDependentPreference;
                            if (preference1 != null) {
                                preference1.setEnabled(false);
                            }
                            Preference preference2 = fragment.secondBlurDependentPreference;
                            if (preference2 != null) {
                                preference2.setEnabled(false);
                            }
                        }
                    } else {
                        Preference preference1 = fragment.blurDependentPreference;
                        if (preference1 != null) {
                            preference1.setEnabled(true);
                        }
                        Preference preference2 = fragment.secondBlurDependentPreference;
                        if (preference2 != null) {
                            preference2.setEnabled(true);
                        }
                    }
                }
                return true;
            default:
                // Default mode
                boolean isHorizontalOrientation = TextUtils.equals(newValue.toString(),
                        fragment.getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[0]);
                // The dependent preference is enabled only when newValue equals the first entry of
                // pref_drawer_slide_orientation_values; any other entry disables it.
                if (isHorizontalOrientation) {
                    fragment.orientationDependentPreference.setEnabled(true);
                } else {
                    fragment.orientationDependentPreference.setEnabled(false);
                }
                // The summary is rebuilt from the activity and the new value, which must be a
                // String here.
                preference.setSummary(AsyncExecutor2.getOrientationSummary(fragment.getActivity(), (String) newValue));
                return true;
        }
    }
}

/*
 * Top-level launcher settings screen built from a preference XML resource. onCreate attaches click
 * and change handlers, which are told apart by small integer codes. It also removes preferences
 * that feature flags or pro status hide, gives pro-marked entries a special layout for non-pro
 * users, and tints icons white on dark themes. onResume refreshes the default-launcher checkbox
 * once per fragment instance and starts BringToFrontActivity at most once per second.
 * onActivityResult opens the security and privacy screen after request 1102 succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.midelor.launcherguide.BringToFrontActivity;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.fragment.SettingPreFragment;
import com.norsalix.launcher.setting.pref.CheckBoxPreference;
import com.norsalix.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.norsalix.launcher.util.Slog;

public class LauncherSettingsFragment extends SettingPreFragment {

    public static final int FLAG_NONE = 0;

    private static final String KEY_SIDEBAR = "sidebar";

    private static final String KEY_MORE_SUPERPACK_THEMES = "more";
    private static final String KEY_ABOUT = "about";
    private static final String KEY_PREF_RATE = "pref_rate";

    public CheckBoxPreference defaultLauncherPref;

    /**
     * Time in milliseconds of the last BringToFrontActivity launch; the starting value of 0 lets
     * the first onResume launch it.
     */
    public long lastBringToFrontTime = 0;

    /**
     * Cleared after the first resume, so the default-launcher summary and check state are computed
     * only once per instance.
     */
    public boolean firstResume = true;

    @Override
    public String getTitle() {
        return getResources().getString(R.string.kk_setting);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_headers);

        // Pro status is read once and reused below, except for the remove_ad check, which queries
        // it again.
        boolean isProVersion = ListUtils.isPro(getActivity());

        defaultLauncherPref = (CheckBoxPreference) findPreference("pref_set_default_launcher");
        if (defaultLauncherPref != null) {
            // The change handler gets this fragment and code 6; the click handlers below get codes
            // 0 to 5.
            defaultLauncherPref.setOnPreferenceChangeListener(new PreferenceChangeHandler(this, 6));
        }

        Preference applySystemSettings = findPreference("sys_setting");
        if (applySystemSettings != null) {
            applySystemSettings.setOnPreferenceClickListener(new PreferenceClickListener(this, 0));
        }

        // Errors while removing the sidebar entry are swallowed, so setup of the remaining
        // preferences still runs.
        if (FeatureFlags.hideSidebar) {
            try {
                Preference pref_sildebar = findPreference(KEY_SIDEBAR);
                if (pref_sildebar != null) {
                    getPreferenceScreen().removePreference(pref_sildebar);
                }
            } catch (Exception e) {
            }
        }

        Preference pref_enable_icon_shape = findPreference("pref_enable_icon_shape");
        if (pref_enable_icon_shape != null) {
            pref_enable_icon_shape.setOnPreferenceClickListener(new PreferenceClickListener(this, 1));
        }


        Preference pref_common_security_and_privacy = findPreference("pref_common_security_and_privacy");
        // Non-pro users see the pro-marked layout, but the click handler below is attached
        // whatever the pro status.
        if (pref_common_security_and_privacy != null && !isProVersion) {
            pref_common_security_and_privacy.setLayoutResource(R.layout.preference_header_with_divider_pro);
        }
        if (pref_common_security_and_privacy != null) {
            pref_common_security_and_privacy.setOnPreferenceClickListener(new PreferenceClickListener(this, 2));
        }


        final Preference pref_rate = findPreference(KEY_PREF_RATE);
        if (pref_rate != null) {
            pref_rate.setOnPreferenceClickListener(new PreferenceClickListener(this, 3));
        }

        Preference remove_ad = findPreference("remove_ad");
        if (remove_ad != null) {
            // remove_ad is dropped when the ad-free flag is set or the user is pro, and it gets
            // handler 4 only otherwise.
            if (FeatureFlags2.adFree || ListUtils.isPro(getActivity())) {
                getPreferenceScreen().removePreference(remove_ad);
            } else {
                remove_ad.setOnPreferenceClickListener(new PreferenceClickListener(this, 4));
            }
        }


        PreferenceScreen pref_color_mode = (PreferenceScreen) findPreference("color_mode");
        // Unlike the security entry, color_mode gets its click handler only for non-pro users; pro
        // users get no handler from this code.
        if (pref_color_mode != null && !isProVersion) {
            pref_color_mode.setLayoutResource(R.layout.preference_header_with_divider_pro);
            pref_color_mode.setOnPreferenceClickListener(new PreferenceClickListener(this, 5));
        }

        PreferenceScreen counter = (PreferenceScreen) findPreference("counter");
        if (counter != null && !isProVersion) {
            counter.setLayoutResource(R.layout.preference_header_with_divider_pro);
        }

        PreferenceScreen pref_gesture = (PreferenceScreen) findPreference("gesture");
        if (pref_gesture != null && !isProVersion) {
            pref_gesture.setLayoutResource(R.layout.preference_header_with_divider_pro);
        }

        // Tinting runs when the flag is on and either the theme mode is "dark" or the primary text
        // colour is exactly white. Each icon is wrapped with DrawableCompat before tinting and
        // then set back on its preference.
        if (FeatureFlags2.whiteIconsOnDark && (TextUtils.equals("dark", ThemeHelper.getThemeMode(mContext)) || ThemeUtils.getAttrColor(android.R.attr.textColorPrimary, getActivity()) == Color.WHITE)) {
            int length = prefKeys.length;
            for (int i = 0; i < length; i++) {
                Preference pref = findPreference(prefKeys[i]);
                if (pref != null) {
                    Drawable icon = pref.getIcon();
                    if (icon != null) {
                        icon = androidx.core.graphics.drawable.DrawableCompat.wrap(icon);
                        icon.setTint(Color.WHITE);
                        pref.setIcon(icon);
                    }
                }
            }
        }
    }

    /**
     * As an instance field initializer, this array is filled during construction, so it is ready
     * before onCreate even though it is declared after it. It lists the preferences whose icons
     * get tinted.
     */
    public final String[] prefKeys = {
            "pref_set_default_launcher",
            "remove_ad",
            "desktop",
            "drawer",
            "dock",
            "folder",
            "theme",
            "color_mode",
            "counter",
            "gesture",
            "pref_common_security_and_privacy",
            KEY_MORE_SUPERPACK_THEMES,
            KEY_ABOUT,
            KEY_PREF_RATE
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ListView list = (ListView) view.findViewById(android.R.id.list);
        // A fully transparent divider hides the lines between list rows.
        list.setDivider(new ColorDrawable(0x00000000));
    }

    @Override
    public void onResume() {
        super.onResume();

        if (firstResume && defaultLauncherPref != null) {
            Slog.a("default_launcher", "default_launcher2_3_1");

            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // The summary depends on what the home intent resolves to: no activityInfo leaves the
            // title null, the platform package gives the no-default text, and any other package
            // gives that launcher's label.
            final ResolveInfo info = mContext.getPackageManager()
                    .resolveActivity(intent, 0);
            String title = null;
            if (info.activityInfo == null) {
                // No default selected
            } else if (info.activityInfo.packageName.equals("android")) {
                // fallback activity
                title = getString(R.string.more_no_default_selected);
            } else {
                title = SettingsActivity.getLauncherLabel(mContext,
                        info.activityInfo.applicationInfo.packageName, info.activityInfo.packageName);
            }

            String summary = null;
            if (title != null) {
                // A null title leaves the summary null, which clears any earlier summary.
                summary = mContext.getResources().getString(R.string.pref_set_default_summary, title);
            }
            defaultLauncherPref.setSummary(summary);
            String launcherName = getResources().getString(R.string.application_name);
            // The box is checked only when the resolved label equals this app's application_name
            // string; another launcher's label unchecks it.
            if (launcherName.equals(title)) {
                defaultLauncherPref.setChecked(true);
            } else {
                defaultLauncherPref.setChecked(false);
            }
            firstResume = false;
            defaultLauncherPref.syncSwitchState();
        }

        // The second-long throttle works like this: after a launch at 10,000 ms, a resume at
        // 10,800 ms gives 800, which is not above 1000, so it is skipped. Launch failures are
        // ignored, but the time is still recorded, so the next attempt also waits a second.
        if (System.currentTimeMillis() - lastBringToFrontTime > 1000) {
            Context context = getActivity();
            Intent intent = new Intent();
            intent.setClass(context, BringToFrontActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
            lastBringToFrontTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1102 opens the security and privacy activity; every
        // other result reaches only the parent class.
        if (resultCode == Activity.RESULT_OK && requestCode == 1102) {
            Context context = getActivity();
            Intent intent = new Intent(context, CommonSecurityAndPrivacyPrefActivity.class);
            context.startActivity(intent);
        }
    }
}

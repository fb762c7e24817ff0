/*
 * Sidebar-in-launcher settings screen. It inflates its preference XML, attaches a
 * `PremiumClickListener` to the swipe-left checkbox and, when `isCharge` is false, swaps the
 * background-colour preference to the pro layout behind a premium gate. `onCreate` must call
 * `initPref` before `setupPremiumFeature`, because the latter uses the colour preference the
 * former looks up. A static helper checks whether a Google app or a global search activity is
 * available and reverts the given checkbox when neither is.
 */
package com.norsalix.launcher.setting.fragment;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import com.android.colorpicker.ColorPickerPreference;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.pref.CheckBoxPreference;
import com.norsalix.launcher.setting.pref.SettingsActivity;

import unnamed.PremiumClickListener;

public class SidebarInLauncherPreFragment extends SettingPreFragment {

    private ColorPickerPreference pref_side_bar_inlauncher_background_color;

    /**
     * Only set at its declaration in this class, so `setupPremiumFeature` takes its gated branch
     * on every `onCreate`.
     */
    private boolean isCharge = false;

    /**
     * Returns true when a launch intent exists for the Google search app package. Otherwise it
     * checks whether any activity resolves to the system's global search component. A false result
     * also unchecks the checkbox and shows a toast, so callers need not undo the user's tick
     * themselves.
     */
    public static boolean haveNotGoogleNowOrGoogleSearch(Context context, CheckBoxPreference checkBoxPreference) {
        boolean hasSearch = true;
        try {
            final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.google.android.googlequicksearchbox");
            if (launchIntent == null) {
                final SearchManager searchManager =  (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
                final ComponentName globalSearchActivity = searchManager.getGlobalSearchActivity();
                final Intent searchIntent = new Intent();
                searchIntent.setComponent(globalSearchActivity);
                // Builds an intent aimed directly at the global search component and treats an
                // empty list of matching activities as "no search available".
                hasSearch = context.getPackageManager().queryIntentActivities(searchIntent, 1).size() > 0;
            }

        } catch (Exception e) {
            // Any failure during the lookup counts as no search, so the checkbox is reverted
            // rather than left pointing at nothing.
            hasSearch = false;
        }
        if (!hasSearch) {
            checkBoxPreference.setChecked(false);
            Toast.makeText(context, context.getString(R.string.no_googlenow_and_googlesearch), Toast.LENGTH_SHORT).show();
        }
        return hasSearch;
    }

    private void initPref() {
        pref_side_bar_inlauncher_background_color = (ColorPickerPreference) findPreference(
                "pref_side_bar_inlauncher_background_color");
        Preference slideLeft = (CheckBoxPreference) findPreference("pref_enable_allow_swipe_left");
        // The swipe-left preference may be absent from the inflated XML, so the listener is
        // attached only when it is found.
        if(slideLeft != null){
            slideLeft.setOnPreferenceClickListener(new PremiumClickListener(this,slideLeft, 3));
        }
    }

    private void setupPremiumFeature() {
        if(!isCharge){
            pref_side_bar_inlauncher_background_color.setLayoutResource(R.layout.preference_layout_pro);
            SettingsActivity.applyPremiumGate(getActivity(), pref_side_bar_inlauncher_background_color);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addPreferencesFromResource(com.norsalix.launcher.cool.R.xml.preference_sidebar_launcher);

        initPref();
        setupPremiumFeature();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the preference once the fragment is destroyed.
        pref_side_bar_inlauncher_background_color = null;
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
                                         Preference preference) {
        // Every preference, the colour picker included, ends in the superclass handler, and this
        // override changes no result.
        int flag = SettingsActivity.defaultFlag;
        if(preference == pref_side_bar_inlauncher_background_color){
            final String key = preference.getKey();
            final Context context = preference.getContext();
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }
}

/*
 * A preference screen for the sidebar handle, loaded from recents_settings. It seeds the opacity
 * seek bar from the stored drag_handle_opacity value and writes that value itself whenever it
 * changes. A click on the adjust-handle entry creates and starts a HandleAdjuster, which is
 * updated on configuration changes while active and stopped on pause.
 */
package com.norsalix.sidebar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.Menu;

import com.norsalix.launcher.cool.R;
import com.norsalix.sidebar.ui.SeekBarPreference;

import unnamed.HandleAdjuster;

public class SidebarSettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
    /**
     * Null until the adjust-handle entry is first clicked; each click replaces it with a new
     * instance.
     */
    public HandleAdjuster adjuster;
    public SharedPreferences prefs;
    public SeekBarPreference opacityPref;
    public Preference adjustHandlePref;

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // update is called only while an adjuster exists and reports itself active, so rotating
        // the screen with no adjustment under way does nothing.
        if (this.adjuster != null && this.adjuster.active) {
            this.adjuster.update();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        addPreferencesFromResource(R.xml.recents_settings);
        this.opacityPref = (SeekBarPreference) findPreference("drag_handle_opacity");
        // Seeds the seek bar from the stored value, with 100 when the key is absent.
        this.opacityPref.progress = this.prefs.getInt("drag_handle_opacity", 100);
        this.opacityPref.setOnPreferenceChangeListener(this);
        this.adjustHandlePref = findPreference("adjust_handle");
        // The sidebar service puts up the handle and follows what is changed here.
        startService(new Intent(this, SwitchService.class));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The decompiled body was "throw null"; the screen has no menu of its own.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Stops any adjustment when the screen leaves the foreground; a later resume does not
        // restart it.
        if (this.adjuster != null) {
            this.adjuster.stop();
        }
        super.onPause();
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Any preference other than the opacity bar is rejected here: returning false tells the
        // framework not to keep the new value.
        if (preference != this.opacityPref) {
            return false;
        }
        // Requires newValue to be a String holding a number; it is parsed as a float and cut
        // toward zero, so "42.7" is stored as 42 and "-0.5" as 0. commit writes synchronously
        // before the method returns.
        this.prefs.edit().putInt("drag_handle_opacity", (int) Float.parseFloat((String) newValue)).commit();
        // Returning true lets the framework also store the accepted value on the preference
        // itself.
        return true;
    }

    @Override
    public final boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Clicks on other entries return false, so the framework handles them as it normally
        // would.
        if (preference != this.adjustHandlePref) {
            return false;
        }
        this.adjuster = new HandleAdjuster(this);
        this.adjuster.start();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}

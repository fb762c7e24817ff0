/*
 * Hosts a settings fragment under a toolbar, themed for the stored light or dark mode, and saves
 * app selections returned by picker screens. onActivityResult copies the "intent_key_apps" extra
 * into one of two preference keys, chosen by the request code. The home button closes the screen.
 */
package com.norsalix.launcher.setting.pref;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norsalix.launcher.cool.R;

import unnamed.BackStackChangeListener;
import unnamed.DeviceUtils;
import unnamed.FeatureFlags;
import unnamed.SettingsFragment;
import unnamed.ThemeHelper;

public class CommonSecurityAndPrivacyPrefActivity extends AppCompatActivity{

    public static final int defaultState = 0;
    public Toolbar toolbar;

    public SettingsFragment settingsFragment = null;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 68 the result code is not checked, so any non-null result data is
        // saved.
        if (requestCode == 68) {
            if (data != null) {
                String apps = data.getStringExtra("intent_key_apps");

                try {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_common_select_application", apps).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 71 && resultCode == RESULT_OK) {
            // Request code 71 is saved only when the started screen returned RESULT_OK.
            String apps = data.getStringExtra("intent_key_apps");
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_common_set_hidden_apps_for_guest_mode", apps).commit();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The theme is chosen before super.onCreate and setContentView so the inflated views use
        // it.
        if (TextUtils.equals("dark", ThemeHelper.getThemeMode(this))) {
            setTheme(R.style.LockDarkTheme);
        } else {
            setTheme(R.style.LockTheme);
        }
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appearence_settings_activity);

        FeatureFlags.applyStatusBarMode(getWindow().getDecorView(), true);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // On first creation the fragment is added under a tag. After recreation the fragment
        // manager has already restored it, so it is looked up by that tag instead of being added
        // twice.
        if (savedInstanceState == null) {
            settingsFragment = new SettingsFragment(0);

            getFragmentManager().beginTransaction().add(R.id.fragment_container, settingsFragment, "SETTINGS_FRAGMENT").commit();
        } else {
            settingsFragment = (SettingsFragment) getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        }

        getFragmentManager().addOnBackStackChangedListener(new BackStackChangeListener(this, 0));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            this.finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

/*
 * Hosts a settings fragment inside a dialog-style layout with a toolbar, picking a dark or light
 * style and background from the theme mode string. On a fresh start it adds the fragment under a
 * fixed tag; after recreation it takes the restored fragment back by that tag. It then registers a
 * back-stack listener and pairs Umeng analytics calls with resume and pause.
 */
package com.norsalix.launcher.setting.pref;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.fragment.SettingsFragment;
import com.umeng.analytics.MobclickAgent;

import unnamed.ThemeHelper;
import unnamed.BackStackChangeListener;

public class DrawerStyleActivity
        extends AppCompatActivity {

    public Toolbar toolbar;
    public SettingsFragment settingsFragment = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(TextUtils.equals("dark", ThemeHelper.getThemeMode(this)) ? R.style.drawer_sort_dark_theme : R.style.drawer_sort_theme);
        setContentView(R.layout.settings_dialog_layout);

        toolbar = findViewById(R.id.toolbar);
        View toolbarDivider = findViewById(R.id.toolbar_divider);
        // The divider is optional in the layout; hiding it when present leaves the toolbar with no
        // separating line.
        if (toolbarDivider != null) {
            toolbarDivider.setVisibility(View.GONE);
        }

        setSupportActionBar(this.toolbar);

        // The framework re-adds fragments it saved, so adding only when there is no saved state
        // keeps a single SETTINGS_FRAGMENT; the else branch just rebinds the field to the restored
        // instance.
        if (savedInstanceState == null) {
            this.settingsFragment = new SettingsFragment();
            getFragmentManager().beginTransaction().add(R.id.fragment_container, this.settingsFragment, "SETTINGS_FRAGMENT").commit();
        } else {
            this.settingsFragment = (SettingsFragment) getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        }
        getFragmentManager().addOnBackStackChangedListener(new BackStackChangeListener(this, 2));

        RelativeLayout viewGroup = findViewById(R.id.settings_dialog_bg);
        if (TextUtils.equals("dark", ThemeHelper.getThemeMode(this))) {
            viewGroup.setBackgroundColor(getResources().getColor(R.color.dark_mode_background));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

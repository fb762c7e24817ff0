/*
 * Dialog-themed screen that hosts the drawer sorting fragment and applies the dark background when
 * the stored theme mode is dark.
 */
package com.norsalix.launcher.setting.pref;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.norsalix.launcher.BaseCompatActivity;
import com.norsalix.launcher.cool.R;

import unnamed.BackStackChangeListener;
import unnamed.DeviceUtils;
import unnamed.DrawerSortingFragment;
import unnamed.ThemeHelper;

public class DrawerSortingPrefActivity extends BaseCompatActivity{

    public DrawerSortingFragment drawerSortingFragment = null;

    public static final int defaultState = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(TextUtils.equals("dark", ThemeHelper.getThemeMode(this))){
            setTheme(R.style.drawer_sort_dark_theme);
        }else{

            setTheme(R.style.drawer_sort_theme);
        }
        setContentView(R.layout.settings_dialog_layout);

        // The fragment is created only on first launch. After recreation the restored instance is
        // found by its tag, so it is not added twice.
        if (savedInstanceState == null) {
            drawerSortingFragment = new DrawerSortingFragment();
            getFragmentManager().beginTransaction().add(R.id.fragment_container, drawerSortingFragment, "SETTINGS_FRAGMENT").commit();
        } else {
            drawerSortingFragment = (DrawerSortingFragment) getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        }

        // The listener is built with 1, whereas the security settings screen passes 0.
        getFragmentManager().addOnBackStackChangedListener(new BackStackChangeListener(this, 1));
        RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.settings_dialog_bg);
        // Only dark mode overrides the background; light mode keeps the layout's own.
        if(TextUtils.equals("dark", ThemeHelper.getThemeMode(this))){

            linearLayout.setBackgroundColor(getResources().getColor(R.color.dark_mode_background));
        }

    }
}

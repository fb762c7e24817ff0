/*
 * Presents themes in a two-page pager, with online themes at position 0 and installed themes at
 * position 1, and a tab bar whose indices match the pager positions. Swipes arrive through
 * onPageSelected and go to selectTab, which keeps currentTab, pager and tab bar in step. onCreate
 * sets up a package add/remove receiver and a config service request, and onDestroy releases both
 * views and the receiver. onStart consumes the needsRefresh flag to reload both lists once.
 */
package com.welrovan.lib.theme;

import receiver.ActivityReceiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.lib.theme.config.ThemeConfigService;
import com.norsalix.launcher.DelayedTaskRunnable;
import com.norsalix.launcher.cool.R;

import tab.TabClickListener;
import com.norsalix.slidingmenu.TabPagerAdapter;

import config.AppConfig;

import java.util.ArrayList;

import unnamed.ReceiverCompat;

public class ThemeTabActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    public final ArrayList<View> pages = new ArrayList<>();
    public ThemeInstalledView installedView;
    public int currentTab;
    public ThemeOnlineView onlineView;
    public ThemeTab tabBar;
    public ViewPager pager;
    public boolean needsRefresh;
    public ActivityReceiver packageReceiver;

    @Override
    public final void onBackPressed() {
        // instanceof also rules out a null view. When the package picked for applying differs from
        // the current one, the user is told the theme is being applied, and a delayed task with
        // code 22 is posted to run 3000 ms later; normal back handling follows.
        if (installedView instanceof ThemeInstalledView) {
            if (!TextUtils.equals(installedView.applyPackageName, installedView.currentPackageName)) {
                Toast toast = Toast.makeText(getApplicationContext(), getResources().
                        getString(R.string.applying_theme), Toast.LENGTH_LONG);
                toast.show();
                new Handler().postDelayed(new DelayedTaskRunnable(this, 22), 3000);
            }
        }
        super.onBackPressed();
        if (AppConfig.finishOnBack) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.theme_tab_activity);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        getPackageName();
        String pkg = prefs.getString("pref_theme_package_name", "");

        onlineView = new ThemeOnlineView(this, null);
        onlineView.setupAdapter();
        LayoutInflater inflater = LayoutInflater.from(this);
        installedView = (ThemeInstalledView) inflater.inflate(R.layout.theme_install_tab_view, onlineView, false);

        // An empty stored value, which is also the default when the key is missing, is replaced by
        // the app's own package name before the installed list is refreshed.
        installedView.setApply(pkg);
        if (TextUtils.isEmpty(pkg)) {
            installedView.setApply(installedView.context.getPackageName());
        }
        installedView.refreshThemes();
        tabBar = findViewById(R.id.indicator_layout);
        pager = findViewById(R.id.viewpage);
        pages.add(onlineView);
        String onlineText = getResources().getString(R.string.theme_online_tab_name);
        tabBar.addTab(0, onlineText, new TabClickListener(this, 0));
        pages.add(installedView);

        String installedText = getResources().getString(R.string.theme_installed_tab_name);
        tabBar.addTab(1, installedText, new TabClickListener(this, 1));
        // Position 1 is shown first, so the screen opens on the installed tab; pager and tab bar
        // are set to the same index directly rather than through selectTab.
        currentTab = 1;
        pager.setAdapter(new TabPagerAdapter(pages, 0));
        pager.setCurrentItem(currentTab);
        tabBar.setCurrentTab(currentTab);
        pager.setOnPageChangeListener(this);
        packageReceiver = new ActivityReceiver(this, 15);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so the filter needs this scheme or neither
        // action would match.
        intentFilter.addDataScheme("package");
        ReceiverCompat.registerReceiver(this, packageReceiver, intentFilter, Context.RECEIVER_EXPORTED);

        // The stored config version, 0 if never saved, goes to the service in an explicit intent
        // limited to this app's package.
        int version = PreferenceManager.getDefaultSharedPreferences(this).getInt("extra_theme_version", 0);
        Intent i = new Intent(ThemeTabActivity.this, ThemeConfigService.class);
        i.setAction("com.nu.launcher.ACTION_GET_THEME_CONFIG");
        i.putExtra("extra_theme_version", version);
        i.setPackage(getPackageName());
        startService(i);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (installedView != null) {
            installedView.release();
        }
        if (onlineView != null) {
            onlineView.release();
        }
        unregisterReceiver(packageReceiver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int arg0) {
        selectTab(arg0);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.needsRefresh) {
            this.onlineView.loadThemeList();
            this.installedView.refreshThemes();
            this.needsRefresh = false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * @param selectTab 选择焦点Tab
     */
    public final void selectTab(final int selectTab) {
        // currentTab is updated before setCurrentItem, so when the pager's onPageSelected calls
        // back in with the same index the guard fails and nothing repeats. Example: on tab 1, a
        // swipe to 0 calls selectTab(0), which sets currentTab to 0 and moves the tab bar.
        if (currentTab != selectTab && pager != null) {
            currentTab = selectTab;
            pager.setCurrentItem(currentTab);
            tabBar.setCurrentTab(currentTab);
        }
        // The online adapter is set up on every selection of position 0, including a re-selection
        // of the current tab.
        if (selectTab == 0 && onlineView != null) {
            onlineView.setupAdapter();
        }
    }
}

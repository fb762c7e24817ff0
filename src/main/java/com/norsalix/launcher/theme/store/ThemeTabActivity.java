/*
 * Hosts the theme store as a ViewPager with the online tab at page 0 and the installed tab at page
 * 1. A ThemeTab indicator gets its tabs in that same order, so page and tab indices match.
 * onCreate builds both TabViews, binds them through TabPagerAdapter and registers broadcast
 * receivers, which onDestroy unregisters after tearing the views down. Activity lifecycle calls
 * are forwarded to the tabs, and page changes keep pager, indicator and installed view in step.
 */
package com.norsalix.launcher.theme.store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.data.IconShapePrefs;
import com.norsalix.launcher.theme.store.config.ThemeConfigService;
import com.norsalix.slidingmenu.TabPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import lib.analytics.events.Analytics;

public class ThemeTabActivity extends Activity implements ViewPager.OnPageChangeListener {
    /**
     * Static and process-wide; nothing here sets showLargeScreenMode back to false once it is
     * true.
     */
    public static boolean isLargeScreen = false;
    public static boolean showLargeScreenMode = false;
    private ThemeTab tabIndicator;
    private ViewPager viewPager;
    private ArrayList tabViews = new ArrayList();
    public boolean isTinted = false;
    private int currentPage;
    TabView installedView;
    boolean needsRefresh;
    TabView onlineView;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver colorThemeReceiver;

    protected void onPageChanged(int index) {
        // Skips the pager and indicator update when the index is already current.
        if (this.currentPage != index && this.viewPager != null) {
            this.currentPage = index;
            this.viewPager.setCurrentItem(this.currentPage);
            this.tabIndicator.setSelectedTab(this.currentPage);
        }
        // Page 1 is the installed tab; it is resumed on every selection, even when the index did
        // not change.
        if (index == 1 && this.installedView != null) {
            this.installedView.onTabResume();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_tab_activity);
        Display mDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        mDisplay.getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        int width = mDisplay.getWidth();
        int height = mDisplay.getHeight();
        // Screen diagonal in inches
        float screenSize = ((float) Math.sqrt((double) ((height * height) + (width * width)))) / ((float) densityDpi);
        // Diagonal pixels over densityDpi: 480x800 at 240 dpi gives 932.9 / 240 ≈ 3.89 inches,
        // below 4.1, so the flag is set; 1080x1920 at 480 dpi gives about 4.59 and leaves it
        // unchanged.
        if (screenSize < 4.1F) {
            showLargeScreenMode = true;
        }
        this.isTinted = IconShapePrefs.isTintEnabled(this);
        String tabTitle = IconShapePrefs.getThemeTitle(this);

        // onTabCreate must run before onStart calls onTabResume, because the online view looks up
        // its grid there.
        this.onlineView = new ThemeOnlineView(this);
        this.onlineView.onTabCreate(savedInstanceState);
        this.installedView = new ThemeInstalledView(this);
        this.installedView.setTabTitle(tabTitle);
        this.installedView.onTabCreate(savedInstanceState);

        this.tabIndicator = (ThemeTab) findViewById(R.id.indicator_layout);
        this.viewPager = (ViewPager) findViewById(R.id.viewpage);

        // Views and indicator tabs are added in the same order so page i and indicator child i are
        // the same tab.
        this.tabViews.add(this.onlineView);
        this.tabIndicator.addTab(0, getString(R.string.theme_online_tab_name), new TabClickListenerOnline(this));
        this.tabViews.add(this.installedView);
        this.tabIndicator.addTab(1, getString(R.string.theme_installed_tab_name), new TabClickListenerInstalled(this));

        this.currentPage = 0;
        this.viewPager.setAdapter(new TabPagerAdapter(this.tabViews));
        this.viewPager.setCurrentItem(this.currentPage);
        this.tabIndicator.setSelectedTab(this.currentPage);
        this.viewPager.addOnPageChangeListener(this);

        this.packageReceiver = new LocalReceiver(this);
        IntentFilter packageIntentFilter = new IntentFilter();
        packageIntentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageIntentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package added/removed intents carry a package: URI, so this filter needs the scheme; the
        // custom actions get separate filters because a filter with a data scheme does not match
        // intents without data.
        packageIntentFilter.addDataScheme("package");
        registerReceiver(this.packageReceiver, packageIntentFilter);

        IntentFilter broadcastIntentFilter = new IntentFilter(ThemeOnlineView.uninstalledThemeAction);
        registerReceiver(this.packageReceiver, broadcastIntentFilter);

        broadcastIntentFilter = new IntentFilter("p_launcheraction_installed_theme");
        registerReceiver(this.packageReceiver, broadcastIntentFilter);

        broadcastIntentFilter = new IntentFilter(ThemeOnlineView.testModeAction);
        registerReceiver(this.packageReceiver, broadcastIntentFilter);

        this.colorThemeReceiver = new ColorThemeReceiver(this);
        registerReceiver(this.colorThemeReceiver, new IntentFilter("com.norsalix.launcher.ACTION_COLOR_THEME_SETTING"));

        ThemeConfigService.init(this);

        // Pretend there is no hardware menu key so the overflow menu is shown
        try {
            // If the field cannot be found or set, the exception is only logged and onCreate
            // carries on.
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Analytics.logEvent(getApplicationContext(), "ThemeStore", "themeStoreOnCreate");
        Intent intent = new Intent("com.norsalix.launcher.ACTION_UPDATA_DRAWER_SOFT");
        sendBroadcast(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.theme_store_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onTabStart serves as teardown here; for the online view it empties the list and cancels
        // adapter loading.
        if (this.installedView != null) {
            this.installedView.onTabStart();
        }
        if (this.onlineView != null) {
            this.onlineView.onTabStart();
        }
        // One unregister removes the packageReceiver registered under four filters in onCreate.
        unregisterReceiver(this.packageReceiver);
        unregisterReceiver(this.colorThemeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search_more_themes_item) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=icon pack"));
            // Limited to the Play Store package; if it is missing, ActivityNotFoundException shows
            // a toast, and other failures are ignored.
            intent.setPackage("com.android.vending");
            intent.setFlags(268435456);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.no_google_play_toast, 1).show();
            } catch (Exception ignored) {
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        onPageChanged(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking relies on this call being paired with onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.onlineView != null) {
            // Runs on every start, but the online view rebuilds its adapter only while its
            // needsReload is still true.
            this.onlineView.onTabResume();
        }
        if (this.needsRefresh) {
            // When needsRefresh is set, both tabs reload (the online view from its cached config)
            // and the flag is cleared.
            this.onlineView.setTabVisible(false);
            this.installedView.setTabVisible(false);
            this.needsRefresh = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.installedView != null) {
            // Forwards the stop to both tabs' onTabPause.
            this.installedView.onTabPause();
        }
        if (this.onlineView != null) {
            this.onlineView.onTabPause();
        }
    }
}

/*
 * Presents wallpapers in a two-page pager, online at position 0 and local at position 1, and opens
 * on the online page. onCreate makes sure the storage folders exist, builds the views and tabs,
 * asks a config service for wallpaper settings, and registers a broadcast receiver and a
 * content-picker launcher. Both picker paths hand the chosen content to a PickMediaCallback with
 * code 16. onStart notifies the online view and consumes the needsRefresh flag, and onDestroy
 * releases the views, unregisters the receiver and ends the app process.
 */
package com.welrovan.lib.theme;

import receiver.ActivityReceiver;

import media.PickMediaCallback;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.lib.theme.config.WpaperConfigService;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.theme.store.WallpaperOnLineView;
import com.umeng.analytics.MobclickAgent;

import com.norsalix.slidingmenu.TabPagerAdapter;
import tab.WallpaperTabClickListener;

import config.AppConfig;

import java.io.File;
import java.util.ArrayList;

import storage.StoragePaths;
import unnamed.ReceiverCompat;

public class WallpaperTabActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    public final ArrayList<View> pages = new ArrayList<>();
    public WallpaperLocalView localView;
    public int currentTab;
    public WallpaperOnLineView onlineView;
    public boolean needsRefresh;
    public ThemeTab tabBar;
    public ViewPager pager;
    public View wallpaperContainer;
    public ActivityReceiver receiver;
    public ActivityResultLauncher<String> mediaPickerLauncher;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        onlineView.getClass();
        localView.getClass();
        // A picture picked in the local wallpapers' gallery cell goes to the cropper.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            new PickMediaCallback(this, 16).onActivityResult(data.getData());
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (AppConfig.finishOnBack) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Each folder is created with mkdirs only when it is missing, and all four exist before
        // super.onCreate runs and before any view is constructed.
        if (!new File(StoragePaths.rootPath).exists()) {
            new File(StoragePaths.rootPath).mkdirs();
        }
        if (!new File(StoragePaths.rootPath + "thumb/").exists()) {
            new File(StoragePaths.rootPath + "thumb/").mkdirs();
        }
        if (!new File(StoragePaths.rootPath + "Net/").exists()) {
            new File(StoragePaths.rootPath + "Net/").mkdirs();
        }
        if (!new File(StoragePaths.rootPath + "Cache/").exists()) {
            new File(StoragePaths.rootPath + "Cache/").mkdirs();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_wallpaper_activity);
        onlineView = new WallpaperOnLineView(this, null);
        localView = new WallpaperLocalView(this, null);
        localView.init();

        tabBar = findViewById(R.id.indicator_layout);
        pager = findViewById(R.id.viewpage);
        wallpaperContainer = findViewById(R.id.geom_wallpaper);
        pages.add(onlineView);
        String onlineText = getResources().getString(R.string.play_wallpaper_tab_online);
        tabBar.addTab(0, onlineText, new WallpaperTabClickListener(this, 0));
        pages.add(localView);

        String installedText = getResources().getString(R.string.play_wallpaper_tab_local);
        tabBar.addTab(1, installedText, new WallpaperTabClickListener(this, 1));

        currentTab = 0;
        pager.setAdapter(new TabPagerAdapter(pages, 0));
        pager.setCurrentItem(this.currentTab);
        tabBar.setCurrentTab(this.currentTab);
        pager.setOnPageChangeListener(this);
        // The stored wallpaper config version, 0 if never saved, goes to the service in an
        // explicit intent bound to this app's package.
        int version = PreferenceManager.getDefaultSharedPreferences(this).getInt("extra_wallpaper_version", 0);
        Intent i = new Intent(this, WpaperConfigService.class);
        i.setAction("ACTION_GET_THEME_CONFIG");
        i.putExtra("extra_wallpaper_version", version);
        i.setPackage(getPackageName());
        startService(i);
        this.receiver = new ActivityReceiver(this, 17);

        // A registration failure is swallowed, so the screen still opens without the receiver; the
        // not-exported flag keeps other apps from sending this broadcast to it.
        try {
            IntentFilter filter = new IntentFilter("WALLPAPER_ONLINE_ACTION");
            ReceiverCompat.registerReceiver(this, receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception ignored) {
        }
        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why the GetContent launcher is created in onCreate; its result, a content Uri or null on
        // cancel, goes to the same kind of callback as the request-code-1 path.
        mediaPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                new PickMediaCallback(this, 16)
        );
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (localView != null) {
            localView.release();
        }
        if (onlineView != null) {
            // The online view is not released here; only its active flag is cleared.
            onlineView.active = false;
        }
        // Wrapped in try because registration may have failed in onCreate, and unregisterReceiver
        // throws IllegalArgumentException for a receiver that was never registered.
        try {
            unregisterReceiver(this.receiver);
        } catch (Exception ignored) {
        }
        // Killing this process ends every component running in it, not only this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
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
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onActivityStart runs on every start, while refresh runs only once for each time
        // needsRefresh is set, since the flag is cleared right after.
        if (this.onlineView != null) {
            this.onlineView.onActivityStart();
        }
        if (this.needsRefresh) {
            if (this.onlineView != null) {
                this.onlineView.refresh();
            }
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
        // currentTab is updated before setCurrentItem, so the onPageSelected callback the pager
        // fires comes back in with an equal index and stops; no view is reloaded on a tab change
        // here.
        if (currentTab != selectTab && pager != null) {
            currentTab = selectTab;
            pager.setCurrentItem(currentTab);
            tabBar.setCurrentTab(currentTab);
        }
    }
}

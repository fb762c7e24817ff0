/*
 * Runs the store screen with a theme tab and a wallpaper tab, held in a `ViewPager2` that only
 * changes page through a radio group. `onCreate` sets the static storage root from the app's
 * external files directory once per process. It passes the intent's tab key and dialog flag to the
 * pager adapter and builds the two radio buttons with tinted state icons. It then selects the tab
 * whose key matches the intent and registers a window layout listener, which `onDestroy` removes.
 * The static path helpers build on `storageRoot`, so they depend on an `onCreate` having run. Back
 * presses and activity results are passed to the current tab fragment first.
 */
package com.welrovan.lib.theme;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.WindowInfoTracker;

import com.midelor.ToolbarActivity;
import com.norsalix.launcher.cool.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

import unnamed.ActionHandler2;
import unnamed.ActivityKey;
import unnamed.ActivityResultListener;
import unnamed.BitmapUtils;
import unnamed.FeatureFlags;
import unnamed.ListUtils;
import unnamed.PathUtils;
import unnamed.SimpleExecutor;
import unnamed.TabCheckListener;
import unnamed.TabFragment;
import unnamed.StorePagerAdapter.TabItem;
import unnamed.StorePagerAdapter;
import unnamed.ThemeHelper;
import unnamed.WallpaperConfigs;

public class KKStoreTabHostActivity extends ToolbarActivity {

    /**
     * Static, so it is shared by every instance and overwritten from the intent on each
     * `onCreate`.
     */
    public static boolean showDialog = false;
    public final ActivityKey coroutineScope = new ActivityKey();
    public View rootView;
    public ViewPager2 viewPager;
    public StorePagerAdapter pagerAdapter;
    public RadioGroup tabGroup;
    public WindowInfoTrackerCallbackAdapter lifecycleHolder;
    public String tabName;
    public static String storageSuffix = "";
    /**
     * Assigned only in `onCreate` from `getExternalFilesDir`, so the path helpers need an instance
     * to have been created with storage available.
     */
    public static String storageRoot;
    public static boolean isRtl;

    public static String getBasePath() {
        return storageRoot + storageSuffix;
    }

    public static String getThemePath() {
        String root = storageRoot;
        StringBuilder sb = new StringBuilder();
        return PathUtils.appendPath(root, "/.Theme/", sb);
    }

    public static String getThemePlayPath() {
        String root = storageRoot;
        StringBuilder sb = new StringBuilder();
        return PathUtils.appendPath(root, "/.ThemePlay/", sb);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class);
        // Starting an activity from a context that is not an activity requires
        // `FLAG_ACTIVITY_NEW_TASK`.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("show_dialog_key", false);
        // "THEME" is matched against the adapter's tab keys in `onCreate` to choose the first
        // page.
        intent.putExtra("EXTRA_TAB_STRING", "THEME");
        context.startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result reaches the visible tab only if that fragment implements
        // `ActivityResultListener`; otherwise only `super` handles it.
        TabFragment tabFragmentCurrentTab = ListUtils.currentTab(this, viewPager);
        if (tabFragmentCurrentTab instanceof ActivityResultListener) {
            ((ActivityResultListener) tabFragmentCurrentTab).onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onBackPressed() {
        TabFragment tabFragmentCurrentTab = ListUtils.currentTab(this, viewPager);
        // When the current tab's `needsRefresh` returns true, `super` is not called, so the back
        // press does not close the activity.
        if (tabFragmentCurrentTab == null || !tabFragmentCurrentTab.needsRefresh()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is applied before `super.onCreate` so that it is in effect when the window and
        // content view are created.
        ThemeHelper.applyTheme(this);
        super.onCreate(bundle);
        getApplicationContext();
        BitmapUtils.setupActivity(this);
        setContentView(R.layout.play_main_activity);
        rootView = findViewById(R.id.root);
        // Because the root is static, this block runs only until one activity finds a non-null
        // external files directory.
        if (TextUtils.isEmpty(storageRoot)) {
            File externalFilesDir = getExternalFilesDir(null);
            if (!TextUtils.isEmpty("")) {
                storageSuffix = "";
            }
            if (externalFilesDir != null) {
                storageRoot = externalFilesDir.getPath();
                // For example, an empty suffix gives "<external files dir>/wallpaper/".
                WallpaperConfigs.wallpaperPath = getBasePath() + "/wallpaper/";
            }
        }
        // Missing external storage only shows a warning, and setup continues.
        if (TextUtils.isEmpty(storageRoot)) {
            Toast.makeText(this, R.string.sd_card_check_msg, Toast.LENGTH_LONG).show();
        }
        if (getIntent() != null) {
            showDialog = getIntent().getBooleanExtra("show_dialog_key", false);
        }
        viewPager = findViewById(R.id.viewpager);
        pagerAdapter = new StorePagerAdapter(this);
        if (!FeatureFlags.modernUi && FeatureFlags.accessibilitySupported) {
            viewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        String tabKey = getIntent() != null ? getIntent().getStringExtra("EXTRA_TAB_STRING") : null;
        boolean showsDialog = showDialog;
        Bundle bundle2 = new Bundle();
        if (tabKey != null) {
            bundle2.putString("EXTRA_TAB_STRING", tabKey);
        }
        bundle2.putBoolean("SHOW_DIALOG_KEY", showsDialog);
        StorePagerAdapter tabPagerAdapter2 = pagerAdapter;
        // The arguments are attached before `setAdapter`, so the tab fragments created by the
        // adapter can receive them.
        tabPagerAdapter2.arguments = bundle2;
        viewPager.setAdapter(tabPagerAdapter2);
        // A limit of 2 keeps both tabs alive, and with swiping disabled, pages change only through
        // the radio group's `TabCheckListener`.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setUserInputEnabled(false);
        tabGroup = findViewById(R.id.radio_group);
        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this, 0));

        Resources resources = getResources();
        resources.getDimension(R.dimen.app_icon_size);
        resources.getDimension(R.dimen.app_icon_size_large);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // This pixel value is used as both the width and the height of every tab icon below.
        float fDpToPx = FeatureFlags.dpToPx(28.0f, displayMetrics);
        FeatureFlags.dpToPx(0.0f, displayMetrics);


        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable colorDrawable = getResources().getDrawable(R.drawable.play_tab_theme_light);
        colorDrawable.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.theme_color_primary), PorterDuff.Mode.SRC_IN));
        colorDrawable.setBounds(0, 0, (int) fDpToPx, (int) fDpToPx);

        // `StateListDrawable` uses the first entry whose states match, so the order is: pressed,
        // then checked, then unchecked.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, colorDrawable);

        // `mutate()` returns the same drawable, no longer sharing state with others from that
        // resource. The pressed and checked entries are therefore one object with one tint and one
        // set of bounds.
        Drawable mutate = colorDrawable.mutate();
        mutate.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.theme_color_primary), PorterDuff.Mode.SRC_IN));
        mutate.setBounds(0, 0, (int) fDpToPx, (int) fDpToPx);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, mutate);
        Drawable drawable = getResources().getDrawable(R.drawable.play_tab_theme);
        drawable.setBounds(0, 0, (int) fDpToPx, (int) fDpToPx);
        // Unchecked icons get a fixed color instead of the theme's primary color.
        drawable.setColorFilter(new PorterDuffColorFilter(-9671572, PorterDuff.Mode.SRC_IN));
        // A negated state attribute matches only when that state is absent, so this entry applies
        // to unchecked buttons.
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, drawable);
        stateListDrawable.setBounds(0, 0, (int) fDpToPx, (int) fDpToPx);
        // Inflating with `attachToRoot` false applies the radio group's layout params, and the
        // button is then added explicitly.
        RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.theme_store_tab_radio_button_layout, tabGroup, false);
        // The ids `theme_tab` and `wallpaper_tab` are the ones `tabGroup.check` uses further down.
        radioButton.setId(R.id.theme_tab);
        radioButton.setText(R.string.play_theme_tab_title);
        tabGroup.addView(radioButton);
        stateListDrawable.setBounds(0, 0, (int) fDpToPx, (int) fDpToPx);
        radioButton.setCompoundDrawablePadding(0);
        // `setCompoundDrawables` uses the bounds already set on the drawable, which is why every
        // drawable gets `setBounds` first; the icon sits above the text.
        radioButton.setCompoundDrawables(null, stateListDrawable, null, null);
        if (!FeatureFlags.modernUi) {
            // An empty state list replaces the default radio circle, so only the icon and text
            // show.
            radioButton.setButtonDrawable(new StateListDrawable());
        }


        StateListDrawable stateListDrawable2 = new StateListDrawable();
        Drawable colorDrawable2 = getResources().getDrawable(R.drawable.play_tab_wallpaper_light);
        colorDrawable2.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.theme_color_primary), PorterDuff.Mode.SRC_IN));
        colorDrawable2.setBounds(0, 0, (int) fDpToPx, (int) fDpToPx);

        stateListDrawable2.addState(new int[]{android.R.attr.state_pressed}, colorDrawable2);

        Drawable mutate2 = colorDrawable2.mutate();
        mutate2.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.theme_color_primary), PorterDuff.Mode.SRC_IN));
        mutate2.setBounds(0, 0, (int) fDpToPx, (int) fDpToPx);
        stateListDrawable2.addState(new int[]{android.R.attr.state_checked}, mutate2);
        Drawable drawable2 = getResources().getDrawable(R.drawable.play_tab_wallpaper);
        drawable2.setBounds(0, 0, (int) fDpToPx, (int) fDpToPx);
        drawable2.setColorFilter(new PorterDuffColorFilter(-9671572, PorterDuff.Mode.SRC_IN));
        stateListDrawable2.addState(new int[]{-android.R.attr.state_checked}, drawable2);
        stateListDrawable2.setBounds(0, 0, (int) fDpToPx, (int) fDpToPx);
        RadioButton radioButton2 = (RadioButton) LayoutInflater.from(this).inflate(R.layout.theme_store_tab_radio_button_layout, tabGroup, false);
        radioButton2.setId(R.id.wallpaper_tab);
        tabGroup.addView(radioButton2);
        radioButton2.setText(R.string.play_wallpaper_tab_title);
        stateListDrawable2.setBounds(0, 0, (int) fDpToPx, (int) fDpToPx);
        radioButton2.setCompoundDrawablePadding(0);
        radioButton2.setCompoundDrawables(null, stateListDrawable2, null, null);
        if (!FeatureFlags.modernUi) {
            radioButton2.setButtonDrawable(new StateListDrawable());
        }

        int tabIndex = 0;
        final String stringExtra = getIntent() != null ? getIntent().getStringExtra("EXTRA_TAB_STRING") : null;
        tabName = stringExtra;
        final StorePagerAdapter tabPagerAdapter = pagerAdapter;
        // Find the tab whose key matches the requested one, falling back to the first tab
        if (stringExtra != null && tabPagerAdapter != null) {
            ArrayList<TabItem> arrayList = tabPagerAdapter.tabs;
            int index = 0;
            while (true) {
                if (index < arrayList.size()) {
                    // Keys are compared exactly. For example, with tab keys ["A", "B"] and the
                    // extra "B", the loop stops at index 1.
                    if (arrayList.get(index).key.equals(stringExtra)) {
                        break;
                    }
                    index++;
                } else {
                    // -1 marks "no tab with that key", leaving tabIndex at 0, the first tab.
                    index = -1;
                    break;
                }
            }
            if (index >= 0) {
                tabIndex = index;
            }
        }

        final ViewPager2 viewPager3 = viewPager;
        if (viewPager3 != null && viewPager3.getAdapter() != null) {
            StorePagerAdapter currentAdapter = (StorePagerAdapter) viewPager3.getAdapter();
            // The bounds check keeps `setCurrentItem` within the adapter's tabs, and false
            // switches without a scroll animation.
            if (tabIndex >= 0) {
                ArrayList<TabItem> arrayList2 = currentAdapter.tabs;
                if (tabIndex < arrayList2.size()) {
                    viewPager3.setCurrentItem(tabIndex, false);
                }
            }
        }

        // Only index 1 checks the wallpaper button; every other index, including the fallback 0,
        // checks the theme button.
        if (tabIndex == 1) {
            tabGroup.check(R.id.wallpaper_tab);
        } else {
            tabGroup.check(R.id.theme_tab);
        }
        WindowInfoTrackerCallbackAdapter holder = new WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(this));
        lifecycleHolder = holder;
        SimpleExecutor executor = new SimpleExecutor(1);
        ActivityKey activityKey = coroutineScope;
        // `coroutineScope` is both the registered listener and the key that `onDestroy` removes,
        // so the same instance must be used in both places.
        holder.addWindowLayoutInfoListener(this, executor, activityKey);
    }

    /**
     * Stops this activity's window layout listener.
     */
    @Override
    public final void onDestroy() {
        WindowInfoTrackerCallbackAdapter holder = lifecycleHolder;
        if (holder != null) {
            // Removing the listener with the same object that was registered in `onCreate` stops
            // its callbacks before the activity is torn down.
            holder.removeWindowLayoutInfoListener(coroutineScope);
        }
        super.onDestroy();
    }

    @Override
    public final void setupWindowInsets(View view, boolean navigationBar) {
        // The activity's root view is passed on instead of the given view, so insets always apply
        // to the whole screen.
        super.setupWindowInsets(rootView, navigationBar);
    }

    /**
     * Builds the share directory path under `storageRoot`, the same way the theme path helpers do.
     */
    public static String getSharePath() {
        return PathUtils.appendPath(storageRoot, "/.ThemeShare/", new StringBuilder());
    }
}

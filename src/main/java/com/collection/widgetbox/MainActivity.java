/*
 * Hosts the home and mine tabs in one fragment container. At creation it sets shared sizes for
 * ShortcutStyleWidgetView, creates a BillingManager, and runs first-start and restart tasks. As
 * the items listener it turns the purchase list into the ad-free and prime-all flags. onCreate
 * opens the guide until first_guide_pref is set and then listens for "exit_app". If the aSwitch4
 * switch is on, it re-enables the notification listener component and may start the floating
 * window service. It also counts starts to decide when to show a rating dialog.
 */
package com.collection.widgetbox;

import com.collection.dalnorio.BaseActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.Purchase;
import com.collection.widgetbox.customview.PermissionView;
import com.collection.widgetbox.widgets.FloatingWindowService;
import com.collection.widgetbox.widgets.NotificationMonitorService;
import com.norsalix.launcher.cool.R;
import com.dalnorio.lib.base.ShortcutStyleWidgetView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.ActivityUtils;
import unnamed.BillingManager;
import unnamed.BillingQueryListener;
import unnamed.BillingSetupListener;
import unnamed.FeatureFlags;
import unnamed.HomeFragment;
import unnamed.ItemsChangeListener;
import unnamed.ListUtils;
import unnamed.MineFragment;
import unnamed.PurchaseResult;
import unnamed.RateDialogFragment;
import unnamed.ReceiverCompat;
import unnamed.ReceiverDispatcher;
import unnamed.SortingClickListener;
import androidx.core.view.ViewCompat;
import unnamed.ViewRegistry;

public class MainActivity extends BaseActivity implements ItemsChangeListener, BillingSetupListener, BillingQueryListener {

    public FrameLayout fragmentContainer;
    /**
     * Static, and set by MyApplication at startup from ListUtils.isPremium, so every instance sees
     * the same value.
     */
    public static boolean isPremium;
    /**
     * Stays null unless the guide is launched in onCreate, which is why onDestroy checks it before
     * unregistering.
     */
    public ReceiverDispatcher exitReceiver;
    public RelativeLayout homeTab;
    public RelativeLayout mineTab;
    public ImageView homeIcon;
    public ImageView mineIcon;
    public ImageView homeText;
    public ImageView mineText;

    static {
        new ArrayList<>();
    }

    @Override
    public final void onReset() {

    }

    @Override
    public final void onProductDetails(PurchaseResult billingResult, List list) {
    }

    @Override
    public final void onItemsChanged(ArrayList arrayList) {
        arrayList.size();
        // Both flags start false, so an empty list clears both. A list holding only a prime-all
        // purchase stores ad-free false and prime-all true. The ad-free check comes first, so a
        // purchase listing both products sets only the ad-free flag.
        boolean newIsRemove = false;
        boolean newIsRemoveP = false;
        for (int index = 0; index < arrayList.size(); index++) {
            Purchase purchase = (Purchase) arrayList.get(index);
            if (purchase.getProducts().contains("nice_widget_ad_free")) {
                newIsRemove = true;
            } else if (purchase.getProducts().contains("nice_widget_prime_all")) {
                // Called once for each matching purchase, before setPrimeAll records the final
                // flag.
                ListUtils.markPrimePurchased(this);
                newIsRemoveP = true;
            }
        }
        // Both flags are written after every call, so a product missing from the list has its flag
        // turned off.
        ListUtils.setAdFree(this, newIsRemove);
        ListUtils.setPrimeAll(this, newIsRemoveP);
    }

    @Override
    public final void onPurchaseHistory(PurchaseResult billingResult, ArrayList list) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        View decorView = getWindow().getDecorView();
        WeakHashMap viewMap = ViewRegistry.viewMap;
        // Clears the decor view's insets listener before the root view is set to fit system
        // windows.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, null);
        View rootView = findViewById(R.id.root_view);
        FeatureFlags.setupWindow(this, false);
        FeatureFlags.fitSystemWindows(rootView, true);
        // The BillingManager receives this activity for both arguments and is not kept in a field.
        new BillingManager(this, this);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int defaultMaxIconHeight = ShortcutStyleWidgetView.maxIconHeight;
        // These values are converted with the current display metrics and written into static
        // fields of ShortcutStyleWidgetView, so they are shared by the whole process and rewritten
        // each time this activity is created.
        int spacing = FeatureFlags.dpToPx(60.0f, displayMetrics);
        int maxHeight = FeatureFlags.dpToPx(80.0f, displayMetrics);
        int imageSize = FeatureFlags.dpToPx(48.0f, displayMetrics);
        int extraLineSpacing = FeatureFlags.dpToPx(7.0f, displayMetrics);
        // The size is rounded to whole pixels; 12sp at a scaled density
        // of 2.75 gives 33.
        float textSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0f, displayMetrics));
        ShortcutStyleWidgetView.spacing = spacing;
        ShortcutStyleWidgetView.maxIconHeight = maxHeight;
        ShortcutStyleWidgetView.iconSize = imageSize;
        ShortcutStyleWidgetView.paddingSize = extraLineSpacing;
        ShortcutStyleWidgetView.titleTextSize = textSize;
        // A fixed 8.0 with no display conversion, unlike the sizes above.
        ShortcutStyleWidgetView.drawablePadding = 8.0f;
        fragmentContainer = findViewById(R.id.fragment_container);
        mineTab = findViewById(R.id.mine_rl);
        homeTab = findViewById(R.id.home_rl);
        homeIcon = findViewById(R.id.home_iv);
        mineIcon = findViewById(R.id.mine_iv);
        homeText = findViewById(R.id.home_tv);
        mineText = findViewById(R.id.mine_tv);
        HomeFragment home = new HomeFragment();
        MineFragment mine = new MineFragment();
        // Must run after the four tab image views are looked up, because selectTab sets their
        // images.
        selectTab(home);

        // Both fragments are created once here, and the same two instances are the ones the tab
        // listeners hold.
        homeTab.setOnClickListener(new SortingClickListener(17, this, home));
        mineTab.setOnClickListener(new SortingClickListener(18, this, mine));

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        int i = R.id.fragment_container;
        Fragment currentFragment = supportFragmentManager.findFragmentById(i);

        SharedPreferences defaultPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // first_guide_pref comes from the default preferences and defaults to false, so the guide
        // opens on every start until it is stored as true.
        if (!defaultPreference.getBoolean("first_guide_pref", false)) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            // The exit receiver is registered only on this path, and RECEIVER_NOT_EXPORTED keeps
            // broadcasts from other apps from reaching it.
            exitReceiver = new ReceiverDispatcher(this, 22);
            ReceiverCompat.registerReceiver(this, exitReceiver, new IntentFilter("exit_app"), Context.RECEIVER_NOT_EXPORTED);
        }

        SharedPreferences sharedPreferences = getSharedPreferences("PermissionSwitch", Context.MODE_PRIVATE);

        // aSwitch4 in PermissionSwitch defaults to false, so nothing in this block runs until the
        // switch is stored as true.
        if (sharedPreferences.getBoolean("aSwitch4", false)) {
            PackageManager packageManager = getPackageManager();
            // Disabling then re-enabling the listener component, with DONT_KILL_APP,
            // prompts the system to rebind it.
            packageManager.setComponentEnabledSetting(new ComponentName(this, NotificationMonitorService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(new ComponentName(this, NotificationMonitorService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            // The service starts only when both the overlay and notification permissions are
            // granted. lastApp is cleared first with a synchronous commit(), so it is stored
            // before the service starts.
            if (PermissionView.hasOverlayPermission(this) && PermissionView.hasNotificationPermission(this)) {
                SharedPreferences.Editor edit = getBaseContext().getSharedPreferences("Island", Context.MODE_PRIVATE).edit();
                edit.putString("lastApp", null).commit();
                startService(new Intent(this, FloatingWindowService.class));
            }
        }

        // Once hasGotoRate is true, this block is skipped for good. Otherwise the count read
        // before the increment decides: the dialog shows when it is 2, 5, 8 and so on, which is
        // the 3rd, 6th and 9th start.
        if (!ActivityUtils.getPrefs(this).getBoolean("hasGotoRate", false)) {
            int showRateCount = ActivityUtils.getPrefs(this).getInt("showRateCount", 0);
            if (showRateCount >= 2) {
                if (showRateCount % 3 == 2) {
                    FragmentManager supportFragmentManager2 = getSupportFragmentManager();
                    RateDialogFragment rateDialog = new RateDialogFragment(R.layout.rating_app_dialog_layout);
                    rateDialog.show(supportFragmentManager2, "ColorPickerBottomSheetFragment");
                }
            }

            SharedPreferences preferences = ActivityUtils.getPrefs(this);
            // The count is read again here and stored incremented with apply(), which writes
            // asynchronously.
            int count = preferences.getInt("showRateCount", 0);
            preferences.edit().putInt("showRateCount", count + 1).apply();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that and any other exception are ignored here.
        if (exitReceiver != null) {
            try {
                unregisterReceiver(exitReceiver);
            } catch (Exception unused) {

            }
        }
    }

    /**
     * Replaces the container's fragment and sets all four tab images from the fragment's class
     * name. A simple name containing "MineFragment" shows the mine tab as selected, and any other
     * name shows the home tab. commit() runs the replacement asynchronously and throws if called
     * after the activity state is saved.
     */
    public final void selectTab(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        String simpleName = fragment.getClass().getSimpleName();
        ImageView iv;
        String containName = "MineFragment";
        if (simpleName.contains(containName)) {
            homeIcon.setImageResource(R.drawable.home_unselected);
            mineIcon.setImageResource(R.drawable.mine_selected_1);
            homeText.setImageResource(R.drawable.home_text_unselected);
            iv = mineText;
            iv.setImageResource(R.drawable.mine_text_selected);
        } else {
            homeIcon.setImageResource(R.drawable.home_selected_1);
            mineIcon.setImageResource(R.drawable.mine_unselected);
            homeText.setImageResource(R.drawable.home_text_selected);
            iv = mineText;
            iv.setImageResource(R.drawable.mine_text_unselected);
        }
    }
}

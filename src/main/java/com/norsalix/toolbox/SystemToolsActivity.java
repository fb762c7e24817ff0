/*
 * Shows a tool-box screen of nine tappable rows whose taps all go through one id-based onClick
 * dispatcher, which opens helper screens, activities or package-restricted broadcasts, with some
 * rows gated behind premium checks. onCreate inflates the layout and wires every row to that
 * dispatcher. It then styles the icons either by rescaling them or by tinting them from a
 * variant-dependent colour list, and registers a receiver for battery-change broadcasts. The
 * intent returned by that registration is kept in batteryStatusIntent and read by
 * updateBatteryText on each resume, and onDestroy unregisters the receiver. IronSource pause and
 * resume calls are skipped when ads are disabled.
 */
package com.norsalix.toolbox;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ironsource.mediationsdk.IronSource;
import com.welrovan.videowallpaper.VideoWallpaperActivity;
import com.norsalix.launcher.FastBitmapDrawable;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.norsalix.prime.PrimeActivity;

import java.util.ArrayList;
import java.util.List;

import rounded.corners.roundcorner.MainActivity;

import unnamed.BitmapUtils;
import unnamed.FeatureFlags;
import unnamed.AppUtils;
import unnamed.FeatureFlags2;
import unnamed.ReceiverCompat;
import unnamed.StringUtils;
import unnamed.DispatchReceiver;
import unnamed.InterstitialAdManager;
import unnamed.ListUtils;
import unnamed.ThemeHelper;

public class SystemToolsActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar mToolbar;

    public TextView batteryText;
    /**
     * Holds whatever the receiver registration returned; it stays null if registration threw, and
     * updateBatteryText then leaves the label unchanged.
     */
    public Intent batteryStatusIntent;

    /**
     * Row containers found in onCreate; each row's layout id is also the id onClick compares
     * against, so a row and its branch must share the same id.
     */
    public ViewGroup batteryItem, manageAppsItem, dateUsageItem, hideAppsItem, roundCornerItem,
            videoWallpaperItem, feedBackItem, note9HelpItem, storageSpaceItem;
    /**
     * Built once in onCreate; setPackage limits delivery of these broadcasts to the named package.
     */
    public Intent hideAppsIntent, note9HelpIntent;
    /**
     * Receiver for ACTION_BATTERY_CHANGED; it is registered in onCreate and set to null after
     * unregistering in onDestroy.
     */
    public DispatchReceiver batteryReceiver;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tool_box_battery) {

            ListUtils.openBattery(this);

        } else if (id == R.id.tool_box_manage_apps) {

            SettingsActivity.openAppManager(this);

        } else if (id == R.id.tool_box_date_usage) {

            SettingsActivity.openDataUsage(this);

        } else if (id == R.id.tool_box_hide_apps) {

            // The hide-apps broadcast is sent only when canHideApps allows it or on variant U;
            // otherwise the premium screen opens and this activity stays open.
            if (!ListUtils.canHideApps(this) && !FeatureFlags2.isVariantU) {
                PrimeActivity.launch(this);
            } else {
                sendBroadcast(hideAppsIntent);
                finish();
            }

        } else if (id == R.id.tool_box_round_corner) {

            // A true result means a dialog was shown instead, so the round-corner screen is not
            // opened on this tap.
            if (AppUtils.maybeShowPrimeRateDialog(this)) {
                return;
            }
            // 初始化引导
            boolean isFirst = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_is_first", true);
            // Both flags are set to false only on the first open; commit writes synchronously, so
            // they are stored before MainActivity starts.
            if (isFirst) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("pref_is_first", false).commit();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("pref_need_guard", false).commit();
            }
            // 打开Round
            Intent roundIntent = new Intent(this, MainActivity.class);
            startActivity(roundIntent);

        } else if (id == R.id.tool_box_video_wallpaper) {

            // The video wallpaper opens only when no premium screen was shown; the static isReady
            // flag is set before startActivity, so it is already true when that activity is
            // created.
            if (!AppUtils.maybeShowPrimeIfAllowed(this)) {
                // 打开视频壁纸
                Intent videoIntent = new Intent(this, VideoWallpaperActivity.class);
                VideoWallpaperActivity.isReady = true;
                startActivity(videoIntent);
            }

        } else if (id == R.id.tool_box_feed_back) {

            BitmapUtils.openFeedback(this);

        } else if (id == R.id.tool_box_note9_help) {

            sendBroadcast(note9HelpIntent);
            finish();

        } else if (id == R.id.tool_box_storage_space) {

            Intent storageIntent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
            try {
                // startActivity throws ActivityNotFoundException when no app handles this settings
                // action; the exception is swallowed, so the tap then does nothing.
                startActivity(storageIntent);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so the inflated views
        // pick it up.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.toolbox_new);

        View rootView = findViewById(R.id.root_view);
        // The layout may not contain root_view, so insets are applied only when it is found.
        if (rootView != null) {
            FeatureFlags.applyRootInsets(rootView, true);
        }

        // Toolbar
        mToolbar = findViewById(R.id.toolbox_toolbar);
        mToolbar.setTitle(getResources().getString(R.string.toolbox_title));
        setSupportActionBar(mToolbar);

        Window window = getWindow();
        // Translucent status is cleared before the helper window and navigation flags are applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        FeatureFlags.applyWindowFlags(window);
        FeatureFlags.applyNavigationFlags(window);

        batteryItem = findViewById(R.id.tool_box_battery);
        manageAppsItem = findViewById(R.id.tool_box_manage_apps);
        dateUsageItem = findViewById(R.id.tool_box_date_usage);
        hideAppsItem = findViewById(R.id.tool_box_hide_apps);
        roundCornerItem = findViewById(R.id.tool_box_round_corner);
        videoWallpaperItem = findViewById(R.id.tool_box_video_wallpaper);
        feedBackItem = findViewById(R.id.tool_box_feed_back);
        note9HelpItem = findViewById(R.id.tool_box_note9_help);
        storageSpaceItem = findViewById(R.id.tool_box_storage_space);

        batteryItem.setOnClickListener(this);
        manageAppsItem.setOnClickListener(this);
        dateUsageItem.setOnClickListener(this);
        hideAppsItem.setOnClickListener(this);
        roundCornerItem.setOnClickListener(this);
        videoWallpaperItem.setOnClickListener(this);
        feedBackItem.setOnClickListener(this);
        note9HelpItem.setOnClickListener(this);
        storageSpaceItem.setOnClickListener(this);

        hideAppsIntent = new Intent("com.norsalix.launcher.ACTION_TOOLBOX_HIDE_APPS").setPackage("com.norsalix.launcher.cool");
        note9HelpIntent = new Intent("com.norsalix.launcher.ACTION_TOOLBOX_COOL_HELP").setPackage("com.norsalix.launcher.cool");

        batteryReceiver = new DispatchReceiver(SystemToolsActivity.this, 7);

        batteryText = findViewById(R.id.tv_battery);
        //image
        ImageView storageIv = findViewById(R.id.tool_box_storage_space_iv);
        ImageView dateUsageIv = findViewById(R.id.tool_box_date_usage_iv);
        ImageView manageAppsIv = findViewById(R.id.tool_box_manage_apps_iv);
        ImageView hideAppsIv = findViewById(R.id.tool_box_hide_apps_iv);
        ImageView roundCornerIv = findViewById(R.id.tool_box_round_corner_iv);
        ImageView videoWallpaperIv = findViewById(R.id.tool_box_video_wallpaper_iv);
        ImageView feedBackIv = findViewById(R.id.tool_box_feed_back_iv);
        ImageView note9HelpIv = findViewById(R.id.tool_box_note9_help_iv);
        ImageView batteryIv = findViewById(R.id.tool_box_battery_iv);

        // On these variants the icons keep their own artwork and are only rescaled; every other
        // variant gets tinted copies below.
        if (FeatureFlags2.isVariantQ || FeatureFlags2.isVariantT || FeatureFlags2.isVariantR) {
            scaleIcon(storageIv);
            scaleIcon(dateUsageIv);
            scaleIcon(manageAppsIv);
            scaleIcon(hideAppsIv);
            scaleIcon(roundCornerIv);
            scaleIcon(videoWallpaperIv);
            scaleIcon(feedBackIv);
            scaleIcon(note9HelpIv);
            scaleIcon(batteryIv);
        } else {
            // The first colour is shared by every variant. When no listed variant matches, the
            // list holds only that entry, so n always wraps back to 0 and all nine icons get the
            // same colour.
            List<Integer> colors = new ArrayList<>();
            colors.add(0xff00C853);
            if (FeatureFlags2.isVariantR) {
                colors.add(0xffE4245B);
                colors.add(0xff5F47CA);
                colors.add(0xff47CA73);
                colors.add(0xffF17532);
                colors.add(0xff1ADA33);
            } else if (FeatureFlags2.isVariantS) {
                colors.add(0xff47CA73);
                colors.add(0xffE4245B);
                colors.add(0xffF17532);
                colors.add(0xff5F47CA);
                colors.add(0xff1ADA33);
            } else if (FeatureFlags2.isVariantU) {
                colors.add(0xff47CA73);
                colors.add(0xffE4245B);
                colors.add(0xffF17532);
                colors.add(0xff5F47CA);
                colors.add(0xff1ADA33);
                colors.add(0xffF17532);
            } else if (FeatureFlags2.isVariantV) {
                colors.add(0xff47CA73);
                colors.add(0xffE4245B);
                colors.add(0xff7B1FA2);
                colors.add(0xff1DE9B6);
                colors.add(0xffF17532);
                colors.add(0xff5F47CA);
                colors.add(0xff1ADA33);
            } else if (FeatureFlags2.isVariantO) {
                colors.add(0xffFA6A33);
                colors.add(0xff47CA73);
                colors.add(0xffE4245B);
                colors.add(0xff7B1FA2);
                colors.add(0xff1DE9B6);
            }

            // n walks the colour list and wraps to 0 past its end. With variant S's six colours,
            // the nine icons get indexes 0,1,2,3,4,5,0,1,2. With variant V's eight colours, they
            // get 0 through 7 and then 0.
            int n = 0;
            setIconTint(R.drawable.wp_toolbox_appmanager, manageAppsIv, colors.get(n));//manage_apps
            n = (n + 1 >= colors.size()) ? 0 : (n + 1);
            setIconTint(R.drawable.wp_toolbox_battery, batteryIv, colors.get(n));//battery
            n = (n + 1 >= colors.size()) ? 0 : (n + 1);
            setIconTint(R.drawable.wp_toolbox_storage_space, storageIv, colors.get(n));//storage
            n = (n + 1 >= colors.size()) ? 0 : (n + 1);
            setIconTint(R.drawable.wp_toolbox_data_usage, dateUsageIv, colors.get(n));//data_usage
            n = (n + 1 >= colors.size()) ? 0 : (n + 1);
            setIconTint(R.drawable.wp_toolbox_hideapp, hideAppsIv, colors.get(n));//hideapp
            n = (n + 1 >= colors.size()) ? 0 : (n + 1);
            setIconTint(R.drawable.wp_toolbox_feedback, feedBackIv, colors.get(n));//feedback
            n = (n + 1 >= colors.size()) ? 0 : (n + 1);
            setIconTint(R.drawable.wp_toolbox_round_corner, roundCornerIv, colors.get(n));//round_corner
            n = (n + 1 >= colors.size()) ? 0 : (n + 1);
            setIconTint(R.drawable.wp_toolbox_video_wallpaper, videoWallpaperIv, colors.get(n));//video_wallpaper
            n = (n + 1 >= colors.size()) ? 0 : (n + 1);
            setIconTint(R.drawable.wp_toolbox_help, note9HelpIv, colors.get(n));//note9_help
        }

        ListUtils.applyStatusBarStyle(this, "setting", (ViewGroup) getWindow().getDecorView());

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        try {
            // A registration failure is only logged, and batteryStatusIntent then stays null.
            batteryStatusIntent = ReceiverCompat.registerReceiver(this, batteryReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistering a receiver that was never registered throws, so the call is guarded;
        // clearing the field keeps a later pass from trying again.
        if (batteryReceiver != null) {
            try {
                unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            batteryReceiver = null;
        }
        super.onDestroy();
    }

    //menu
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int resId = item.getItemId();
        // The toolbar's up arrow acts like Back, but the item still goes to super, and super's
        // result is returned.
        if (resId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // super.onPause always runs; the IronSource call is made only when ads are enabled.
        if (InterstitialAdManager.isAdsDisabled()) {
            return;
        }
        IronSource.onPause(this);
    }

    @Override
    public final void onResume() {
        // The battery label is refreshed from the stored intent on every resume, before
        // super.onResume.
        updateBatteryText();
        super.onResume();
        if (InterstitialAdManager.isAdsDisabled()) {
            return;
        }
        IronSource.onResume(this);
    }

    /**
     * Replaces the view's image with a square FastBitmapDrawable whose side is the density-scaled
     * 1 times iconScale, truncated to int. Null views are skipped, and a drawable that is not a
     * BitmapDrawable makes the cast throw.
     */
    public final void scaleIcon(ImageView imageView) {
        if (imageView != null) {
            Bitmap image = FeatureFlags2.drawableToBitmap((BitmapDrawable) imageView.getDrawable(), this);
            float iconScaled = FeatureFlags2.getDensityScaled(1, this) * FeatureFlags2.iconScale;
            Drawable newIcon = new FastBitmapDrawable(image);
            newIcon.setBounds(0, 0, (int) iconScaled, (int) iconScaled);
            imageView.setImageDrawable(newIcon);
        }
    }

    /**
     * Reads EXTRA_LEVEL, which getInt returns as 0 when the extra is missing, wraps it in coloured
     * HTML and renders it with Html.fromHtml. Nothing changes when there is no intent or no
     * extras.
     */
    public final void updateBatteryText() {
        if (batteryStatusIntent != null) {
            Bundle e = batteryStatusIntent.getExtras();
            if (e != null) {
                int level = e.getInt(BatteryManager.EXTRA_LEVEL);
                String batteryString = StringUtils.formatLevel(level, "<font color='#7676D2'>", "%</font> remaining");
                batteryText.setText(Html.fromHtml(batteryString));
            }
        }
    }

    /**
     * SRC_IN with opaque white paints every visible pixel white and keeps its alpha, so the tint
     * starts from a uniform white shape whatever the drawable's own colours.
     */
    public final void setIconTint(int drawableId, ImageView iconView, int color) {
        Drawable item = getResources().getDrawable(drawableId);
        item.setColorFilter(new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN));
        Bitmap b = FeatureFlags2.drawableToBitmap(item, this);
        b = FeatureFlags2.tintBitmap(color, this, b);
        iconView.setImageBitmap(b);
    }
}

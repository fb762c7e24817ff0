/*
 * Plays a chosen video full screen with buttons to set it as the wallpaper, delete it, or go back.
 * onCreate makes the status and navigation bars translucent, then works out whether a navigation
 * bar is showing. If one is, bottomBlank is given its height so the content clears it. The
 * decision starts from a framework resource and is then overridden by brand checks and the
 * qemu.hw.mainkeys system property. After that onCreate reads the intent extras, offsets the two
 * icons and wires all three buttons to one listener class told apart by an integer. onResume
 * restarts playback from videoUrl each time, because onPause stops it.
 */
package com.welrovan.videowallpaper;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.videowallpaper.service.VideoWallpaperService;
import com.norsalix.launcher.cool.R;

import java.lang.reflect.Method;

import androidx.core.view.ViewCompat;
import unnamed.ListenerAdapter;
import unnamed.VideoPreparedListener;
import unnamed.VideoCompletionListener;
import unnamed.WallpaperSetClickListener;
import unnamed.ThemeHelper;
import unnamed.MathUtils3;

public class WallpaperSetActivity extends AppCompatActivity {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public String videoUrl;
    public int videoPosition;
    public Button setButton;
    public VideoView videoView;
    public String videoName;
    public VideoWallpaperService wallpaperService;
    public View bottomBlank;
    public ImageView deleteView;
    public ImageView backView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_set);
        wallpaperService = new VideoWallpaperService();

        videoView = findViewById(R.id.video_view);
        setButton = findViewById(R.id.set_button);
        deleteView = findViewById(R.id.iv_delete);
        backView = findViewById(R.id.iv_back);

        bottomBlank = findViewById(R.id.bottom_blank);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        boolean hasNavBar = false;
        Resources resources = getResources();
        // The framework's config_showNavigationBar boolean is the default; an id of 0 means the
        // resource was not found, so hasNavBar stays false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavBar = resources.getBoolean(id);
        }
        // Any reflection failure is swallowed and leaves the resource-based value in place.
        try {
            // 魅族设备视为无导航栏，其它设备以 qemu.hw.mainkeys 为准
            if (TextUtils.equals(Build.BRAND, "Meizu")) {
                hasNavBar = false;
            } else {
                Class systemProperties = Class.forName("android.os.SystemProperties");
                Method method = systemProperties.getMethod("get", String.class);
                // get is static, so the receiver passed to invoke is ignored; a value of "1"
                // forces no bar, "0" forces a bar, and any other value, including an empty one,
                // keeps the earlier result.
                String navBarOverride = (String) method.invoke(systemProperties, "qemu.hw.mainkeys");
                if ("1".equals(navBarOverride)) {
                    hasNavBar = false;
                } else if ("0".equals(navBarOverride)) {
                    hasNavBar = true;
                }
            }
        } catch (Exception e) { }
        if (hasNavBar) {
            // 小米设备仅在 force_fsg_nav_bar 为 0 时留出导航栏高度
            if (TextUtils.equals(Build.BRAND, "Xiaomi")) {
                int navigateBar = Settings.Global.getInt(getContentResolver(), "force_fsg_nav_bar", 0);
                if (navigateBar == 0) {
                    int navigatoionBarHeight = MathUtils3.getNavigationBarHeight(this);
                    ViewGroup.LayoutParams lp = bottomBlank.getLayoutParams();
                    lp.height = navigatoionBarHeight;
                    bottomBlank.setLayoutParams(lp);
                }
            } else {
                // On other brands a detected navigation bar always reserves its full height.
                int navigatoionBarHeight = MathUtils3.getNavigationBarHeight(this);
                ViewGroup.LayoutParams lp = bottomBlank.getLayoutParams();
                lp.height = navigatoionBarHeight;
                bottomBlank.setLayoutParams(lp);
            }
        }

        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("video_url");
        videoName = intent.getStringExtra("video_name");
        // Stored for the click listeners; the "video_position" extra defaults to 0 when absent.
        videoPosition = intent.getIntExtra("video_position", 0);

        setTopMargin(deleteView);
        setTopMargin(backView);

        setButton.setOnClickListener(new WallpaperSetClickListener(this, 2));
        deleteView.setOnClickListener(new WallpaperSetClickListener(this, 0));
        backView.setOnClickListener(new WallpaperSetClickListener(this, 1));

        View decorView = getWindow().getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(decorView, new ListenerAdapter((Object) this));
    }

    public void setTopMargin(View view) {
        // The cast requires the view's parent to be a RelativeLayout; otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Layout margins are in pixels, so this is 24 px whatever the screen density.
        params.topMargin = 24;
        view.setLayoutParams(params);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            // Returning true marks the Up event as handled, so it does not go on to super.
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (null != videoView) {
            videoView.stopPlayback();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The path is set again on every resume, because stopPlayback in onPause releases the
        // player and start alone would not replay it.
        if (!TextUtils.isEmpty(videoUrl)) {
            videoView.setVideoPath(videoUrl);
            videoView.start();
            // The integer passed here selects this screen's behaviour in the shared listener
            // classes, where the preview screen passes 0.
            videoView.setOnPreparedListener(new VideoPreparedListener(1));
            videoView.setOnCompletionListener(new VideoCompletionListener(this, 1));
        }
    }

}

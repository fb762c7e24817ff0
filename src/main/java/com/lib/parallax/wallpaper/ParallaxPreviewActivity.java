/*
 * Reads the layer URLs from the intent and stacks one full-size, centre-cropped ImageView per URL,
 * each loaded with Glide. Later URLs are drawn over earlier ones. The set button saves the list in
 * the "parallax_pref_name" preferences under "picURL". It then asks the system to switch to this
 * app's live wallpaper or, when one from this package is already active, broadcasts "setWallpaper"
 * within the package and reports success.
 */
package com.lib.parallax.wallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import unnamed.ActivityScopes;

/**
 * Preview of a parallax wallpaper given as its layer pictures in the "picURL" extra, back layer
 * first. Setting it stores the pictures for LiveWallpaperService and, when another live wallpaper
 * is active, opens the system chooser on it.
 */
public class ParallaxPreviewActivity extends AppCompatActivity {
    public ArrayList<String> picUrl = new ArrayList<>();
    public View bottomView;
    public ViewGroup parameterContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parallax_preview_activity);
        // Without the extra the list stays empty: no layers are shown, and an empty list is what
        // the set button saves.
        ArrayList<String> extra = getIntent().getStringArrayListExtra("picURL");
        if (extra != null) {
            picUrl = extra;
        }
        bottomView = findViewById(R.id.bottom_layout);
        parameterContainer = findViewById(R.id.parameter_container);
        ViewGroup layers = findViewById(R.id.parallax_preview);
        for (String url : picUrl) {
            ImageView layer = new ImageView(this);
            layer.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layers.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(this).load(url).into(layer);
        }
        findViewById(R.id.set_wallpaper).setOnClickListener(v -> setWallpaper());
    }

    private void setWallpaper() {
        // Saved first on both branches, so the stored list is already the new one before the
        // chooser opens or the broadcast goes out.
        ActivityScopes.savePathList(picUrl, getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE), "picURL");
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        // getWallpaperInfo returns null while a static wallpaper is set, so that case also opens
        // the chooser. The chooser is skipped only when a live wallpaper from this same package is
        // active.
        if (wallpaperManager.getWallpaperInfo() == null || !wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, LiveWallpaperService.class));
            try {
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, R.string.wallpaper_load_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent("setWallpaper");
            // setPackage limits the broadcast to receivers in this app.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            Toast.makeText(this, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();
        }
    }
}

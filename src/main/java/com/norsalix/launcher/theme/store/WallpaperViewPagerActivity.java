/*
 * Reads a WallpaperItem from the intent, closing at once when none was passed, and shows item.url
 * full screen with Glide. A tap loads the same URL as a bitmap on a single-thread executor and
 * hands it to WallpaperManager, then shows a toast and finishes with RESULT_OK on the UI thread.
 */
package com.norsalix.launcher.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.theme.store.model.WallpaperItem;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a store wallpaper (the "wallpaper_data" extra) full screen; a tap sets it as the
 * wallpaper and closes the screen with RESULT_OK.
 */
public class WallpaperViewPagerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WallpaperItem item = (WallpaperItem) getIntent().getSerializableExtra("wallpaper_data");
        if (item == null) {
            finish();
            return;
        }
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(image);
        Glide.with(this).load(item.url).into(image);
        image.setOnClickListener(v -> {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
            try {
                // submit().get() blocks until the bitmap is ready, which is why this runs off the
                // UI thread; the application context keeps the load from being tied to this
                // activity's lifecycle.
                Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(item.url).submit().get();
                WallpaperManager.getInstance(getApplicationContext()).setBitmap(bitmap);
                // The toast, the result and finish all have to run on the UI thread.
                runOnUiThread(() -> {
                    Toast.makeText(this, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            });
            // shutdown lets the already queued task run to the end and then stops the thread; it
            // does not cancel the task.
            executor.shutdown();
        });
    }
}

package com.android.wallpaperpicker;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.norsalix.launcher.cool.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import unnamed.ClickHandler2;

/**
 * Shows the image of the intent's data URI the way it will fill the screen and sets it as the
 * wallpaper. e is the top bar, hidden once the wallpaper is being set.
 */
public class WallpaperCropActivity extends Activity {
    public View e;
    public View progressView;
    public View setWallpaperButton;
    public Object currentLoadTask;
    protected ImageView cropView;
    protected Bitmap previewBitmap;
    protected final ExecutorService cropExecutor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    protected void init() {
        Uri imageUri = getIntent().getData();
        if (imageUri == null) {
            finish();
            return;
        }
        setContentView(R.layout.wallpaper_crop_activity);
        bindViews();
        setWallpaperButton.setOnClickListener(new ClickHandler2(this, imageUri, 0));
        loadPreview(imageUri, true);
    }

    protected void bindViews() {
        e = findViewById(R.id.crop_top_bar);
        progressView = findViewById(R.id.loading);
        setWallpaperButton = findViewById(R.id.set_wallpaper_button);
        cropView = (ImageView) findViewById(R.id.crop_preview);
        cropView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Decodes the image off the main thread and shows it. Only the latest request may show its
     * result. A failure shows a toast and, when finishOnFail is set, closes the screen.
     */
    protected void loadPreview(Uri uri, boolean finishOnFail) {
        setWallpaperButton.setEnabled(false);
        loadPreview(uri, new Object(), cropExecutor, bitmap -> {
            if (bitmap == null) {
                Toast.makeText(this, R.string.wallpaper_load_fail, Toast.LENGTH_LONG).show();
                if (finishOnFail) {
                    finish();
                }
                return;
            }
            setWallpaperButton.setEnabled(true);
        });
    }

    /**
     * Decodes the image on executor and shows it, as the load task; unless a later task started,
     * shown then runs on the main thread with the picture, or null when it can't be read.
     */
    protected void loadPreview(Uri uri, Object task, Executor executor, Consumer<Bitmap> shown) {
        progressView.setVisibility(View.VISIBLE);
        Point screen = screenSize();
        currentLoadTask = task;
        executor.execute(() -> {
            Bitmap bitmap = decode(uri, Math.max(screen.x, screen.y) * 2);
            runOnUiThread(() -> {
                if (currentLoadTask != task || isFinishing()) {
                    return;
                }
                progressView.setVisibility(View.INVISIBLE);
                if (bitmap != null) {
                    previewBitmap = bitmap;
                    cropView.setImageBitmap(bitmap);
                }
                shown.accept(bitmap);
            });
        });
    }

    /**
     * Sets the part of the image the preview shows as the wallpaper, then closes the screen.
     * onDone, when given, runs after the wallpaper is set.
     */
    public void s(Uri uri, Runnable onDone, boolean fadeOut) {
        setWallpaperButton.setEnabled(false);
        progressView.setVisibility(View.VISIBLE);
        Point screen = screenSize();
        Bitmap shown = previewBitmap;
        cropExecutor.execute(() -> {
            boolean done = false;
            Bitmap source = shown != null ? shown : decode(uri, Math.max(screen.x, screen.y) * 2);
            if (source != null) {
                try {
                    WallpaperManager.getInstance(this).setBitmap(cropToScreen(source, screen));
                    done = true;
                } catch (IOException | RuntimeException ex) {
                    ex.printStackTrace();
                }
            }
            boolean success = done;
            runOnUiThread(() -> {
                progressView.setVisibility(View.INVISIBLE);
                if (!success) {
                    Toast.makeText(this, R.string.wallpaper_load_fail, Toast.LENGTH_LONG).show();
                    setWallpaperButton.setEnabled(true);
                    return;
                }
                if (onDone != null) {
                    onDone.run();
                }
                setResult(RESULT_OK);
                finish();
                if (fadeOut) {
                    overridePendingTransition(0, android.R.anim.fade_out);
                }
            });
        });
    }

    protected Point screenSize() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(size);
        return size;
    }

    /**
     * The centre of the image with the screen's aspect ratio, scaled to the screen size.
     */
    protected static Bitmap cropToScreen(Bitmap source, Point screen) {
        float targetRatio = (float) screen.x / screen.y;
        int width = source.getWidth();
        int height = source.getHeight();
        Rect crop;
        if ((float) width / height > targetRatio) {
            int cropWidth = Math.round(height * targetRatio);
            crop = new Rect((width - cropWidth) / 2, 0, (width + cropWidth) / 2, height);
        } else {
            int cropHeight = Math.round(width / targetRatio);
            crop = new Rect(0, (height - cropHeight) / 2, width, (height + cropHeight) / 2);
        }
        Bitmap cropped = Bitmap.createBitmap(source, crop.left, crop.top, crop.width(), crop.height());
        if (cropped.getWidth() > screen.x) {
            cropped = Bitmap.createScaledBitmap(cropped, screen.x, screen.y, true);
        }
        return cropped;
    }

    /**
     * Decodes with the largest power-of-two reduction that keeps the longer side at maxSide or
     * more. Returns null when the image can't be read.
     */
    protected Bitmap decode(Uri uri, int maxSide) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            if (longer <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (longer / (options.inSampleSize * 2) >= maxSide) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException | OutOfMemoryError ex) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cropExecutor.shutdown();
    }
}

package com.android.wallpaperpicker;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.norsalix.launcher.cool.R;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ArrayPool2;
import unnamed.MultiHolder;
import unnamed.WallpaperLoadCallback;

/**
 * Wallpaper picker opened by the launcher's SET_WALLPAPER action. The strip offers a picture from
 * the gallery, the current wallpaper and the system default; the preview shows the selection and
 * the set button applies it.
 */
public class WallpaperPickerActivity extends WallpaperCropActivity implements View.OnClickListener {
    private static final int REQUEST_PICK_IMAGE = 5;
    private static final int TILE_PICK = 1;
    private static final int TILE_CURRENT = 2;
    private static final int TILE_DEFAULT = 3;

    public final ExecutorService loaderExecutor = Executors.newSingleThreadExecutor();
    public MultiHolder savedWallpaperImages;
    public float offset;
    private View selectedTile;
    private Uri selectedUri;
    private int selectedKind = TILE_CURRENT;

    @Override
    protected void init() {
        setContentView(R.layout.wallpaper_picker_activity);
        bindViews();
        offset = getIntent().getFloatExtra("com.android.launcher3.WALLPAPER_OFFSET", 0f);
        savedWallpaperImages = new MultiHolder(this);
        ViewGroup tiles = (ViewGroup) findViewById(R.id.wallpaper_tile_list);
        addTile(tiles, TILE_PICK, getDrawable(R.drawable.ic_wallpaper_pick_image));
        Drawable current = null;
        try {
            current = WallpaperManager.getInstance(this).getDrawable();
        } catch (SecurityException ignored) {
        }
        View currentTile = addTile(tiles, TILE_CURRENT, current);
        addTile(tiles, TILE_DEFAULT, WallpaperManager.getInstance(this).getBuiltInDrawable());
        selectTile(currentTile);
        cropView.setImageDrawable(current);
        setWallpaperButton.setOnClickListener(this);
        setWallpaperButtonEnabled(false);
        setProgressVisible(false);
    }

    private View addTile(ViewGroup tiles, int kind, Drawable thumb) {
        View tile = LayoutInflater.from(this).inflate(R.layout.wallpaper_picker_item, tiles, false);
        if (thumb != null) {
            ((ImageView) tile.findViewById(R.id.wallpaper_image)).setImageDrawable(thumb);
        }
        tile.setTag(kind);
        tile.setOnClickListener(this);
        tiles.addView(tile);
        return tile;
    }

    @Override
    public void onClick(View view) {
        if (view == setWallpaperButton) {
            applySelection();
            return;
        }
        Object tag = view.getTag();
        if (!(tag instanceof Integer)) {
            return;
        }
        int kind = (Integer) tag;
        if (kind == TILE_PICK) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            try {
                startActivityForResult(pick, REQUEST_PICK_IMAGE);
            } catch (android.content.ActivityNotFoundException e) {
                Toast.makeText(this, R.string.image_load_fail, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        selectTile(view);
        selectedKind = kind;
        selectedUri = null;
        previewBitmap = null;
        cropView.setImageDrawable(((ImageView) view.findViewById(R.id.wallpaper_image)).getDrawable());
        setWallpaperButtonEnabled(kind == TILE_DEFAULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            selectedUri = data.getData();
            selectedKind = TILE_PICK;
            selectTile(findViewById(R.id.wallpaper_tile_list).findViewWithTag(TILE_PICK));
            loadPreview(selectedUri, false);
        }
    }

    private void applySelection() {
        if (selectedKind == TILE_PICK && selectedUri != null) {
            if (e != null) {
                e.setVisibility(View.GONE);
            }
            s(selectedUri, null, offset == 0.0f);
        } else if (selectedKind == TILE_DEFAULT) {
            setLoading(true);
            cropExecutor.execute(() -> {
                boolean cleared;
                try {
                    WallpaperManager.getInstance(this).clear();
                    cleared = true;
                } catch (IOException ex) {
                    cleared = false;
                }
                boolean success = cleared;
                runOnUiThread(() -> {
                    setLoading(false);
                    if (success) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(this, R.string.wallpaper_load_fail, Toast.LENGTH_SHORT).show();
                    }
                });
            });
        }
    }

    public void selectTile(View tile) {
        if (selectedTile != null) {
            selectedTile.setSelected(false);
        }
        selectedTile = tile;
        if (tile != null) {
            tile.setSelected(true);
        }
    }

    /**
     * Shows the progress indicator and keeps the set button off while loading.
     */
    public void setLoading(boolean loading) {
        setProgressVisible(loading);
        setWallpaperButtonEnabled(!loading && (selectedKind == TILE_DEFAULT || previewBitmap != null));
    }

    public void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setWallpaperButtonEnabled(boolean enabled) {
        setWallpaperButton.setEnabled(enabled);
    }

    /**
     * Runs postExecute on the main thread once the loads queued on loaderExecutor before it,
     * among them the loading of source, are done.
     */
    public void setWallpaperAsync(ArrayPool2 source, boolean touchEnabled, boolean moveToLeft, Object scaleProvider, Runnable postExecute) {
        setProgressVisible(true);
        loaderExecutor.execute(() -> runOnUiThread(() -> {
            setProgressVisible(false);
            if (postExecute != null) {
                postExecute.run();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loaderExecutor.shutdown();
    }

    public void applyUri(Uri uri, WallpaperLoadCallback callback, boolean fadeOut) {
        s(uri, null, fadeOut);
    }
}

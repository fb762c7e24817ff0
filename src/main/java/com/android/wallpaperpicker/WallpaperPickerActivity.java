/*
 * Builds the picker's strip of tiles and keeps one selection (selectedTile, selectedKind,
 * selectedUri, selectedPickerTile), which onClick, onActivityResult and deleteTile update and
 * applySelection reads. Fixed tiles carry an Integer kind as their tag, and saved and third-party
 * tiles carry their PickerTile. A view tagged with a LiveWallpaperChildItem opens that item's
 * intent, so onClick dispatches on the tag's type. A picked image loads through the inherited
 * loadPreview on cropExecutor, while startTask and setWallpaperAsync queue work on loaderExecutor.
 * Both executors are single-threaded, so work queued on either one runs in order.
 */
package com.android.wallpaperpicker;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.norsalix.launcher.cool.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ArrayPool2;
import unnamed.FavoriteDbHelper;
import unnamed.LiveWallpaperChildItem;
import unnamed.MultiHolder;
import unnamed.PickerTile;
import unnamed.SavedWallpaperItem;
import unnamed.ThirdPartyWallpaperItem;
import unnamed.WallpaperLoadCallback;
import unnamed.WallpaperTask;
import unnamed.WallpaperUriOption;

/**
 * Wallpaper picker opened by the launcher's SET_WALLPAPER action. The strip offers a picture from
 * the gallery, the current wallpaper, the system default, the saved wallpapers (a long press
 * deletes one) and the wallpaper apps of other packages, whose wallpaper screens and live
 * wallpapers a tap lists above the strip; the preview shows the selection and the set button
 * applies it.
 */
public class WallpaperPickerActivity extends WallpaperCropActivity implements View.OnClickListener {
    /**
     * Passed to startActivityForResult and checked again in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 5;
    /**
     * Integer tags of the fixed tiles. TILE_LISTED is never a view tag; it only marks that a
     * PickerTile-tagged tile is selected.
     */
    private static final int TILE_PICK = 1;
    private static final int TILE_CURRENT = 2;
    private static final int TILE_DEFAULT = 3;
    private static final int TILE_LISTED = 4;

    /**
     * Separate from the inherited cropExecutor, and shut down in this class's onDestroy.
     */
    public final ExecutorService loaderExecutor = Executors.newSingleThreadExecutor();
    public MultiHolder savedWallpaperImages;
    public float offset;
    private View selectedTile;
    private Uri selectedUri;
    /**
     * Starts as TILE_CURRENT, to match init selecting the current-wallpaper tile.
     */
    private int selectedKind = TILE_CURRENT;
    private PickerTile selectedPickerTile;

    @Override
    protected void init() {
        // Replaces the base init, so no data URI is required and the base's ClickHandler2 is not
        // installed. The set button's listener is this activity instead.
        setContentView(R.layout.wallpaper_picker_activity);
        bindViews();
        offset = getIntent().getFloatExtra("com.android.launcher3.WALLPAPER_OFFSET", 0f);
        savedWallpaperImages = new MultiHolder(this);
        ViewGroup tiles = (ViewGroup) findViewById(R.id.wallpaper_tile_list);
        addTile(tiles, TILE_PICK, getDrawable(R.drawable.ic_wallpaper_pick_image));
        Drawable current = null;
        // If getDrawable throws a SecurityException, the current tile has no thumbnail and the
        // preview starts empty.
        try {
            current = WallpaperManager.getInstance(this).getDrawable();
        } catch (SecurityException ignored) {
        }
        View currentTile = addTile(tiles, TILE_CURRENT, current);
        addTile(tiles, TILE_DEFAULT, WallpaperManager.getInstance(this).getBuiltInDrawable());
        addSavedTiles(tiles);
        addThirdPartyTiles(tiles);
        // The current tile starts selected with the button off. Tapping it again later also leaves
        // the button off, because onClick enables the button only for TILE_DEFAULT.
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
        // onClick reads this tag, and onActivityResult finds the tile again with
        // findViewWithTag(TILE_PICK). That lookup matches by equals, so the autoboxed Integer
        // matches.
        tile.setTag(kind);
        tile.setOnClickListener(this);
        tiles.addView(tile);
        return tile;
    }

    /**
     * The rows of saved_wallpaper_images, newest first; their file names are relative to the files
     * directory.
     */
    private void addSavedTiles(ViewGroup tiles) {
        // The order of the columns matters, because the loop reads them by index: 0 is id, 1 is
        // thumbnail, 2 is image.
        String[] columns = {"id", "image_thumbnail", "image"};
        try (Cursor cursor = ((FavoriteDbHelper) savedWallpaperImages.data).getReadableDatabase()
                .query("saved_wallpaper_images", columns, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                // decodeFile gives null for a missing or unreadable file, and the tile then gets
                // no thumbnail.
                Bitmap thumb = BitmapFactory.decodeFile(new File(getFilesDir(), cursor.getString(1)).getPath());
                addTile(tiles, new SavedWallpaperItem(cursor.getInt(0), new File(getFilesDir(), cursor.getString(2)),
                        thumb == null ? null : new BitmapDrawable(getResources(), thumb)));
            }
        }
    }

    /**
     * One tile per other package with a SET_WALLPAPER screen; its children are those screens and
     * the package's live wallpapers, which open in the system's live wallpaper chooser.
     */
    private void addThirdPartyTiles(ViewGroup tiles) {
        PackageManager pm = getPackageManager();
        int iconSize = getResources().getDimensionPixelSize(R.dimen.preview_icon_size);
        Map<String, ThirdPartyWallpaperItem> apps = new LinkedHashMap<>();
        // Each other package's SET_WALLPAPER activity becomes a child of that package's tile.
        // computeIfAbsent builds the tile from the first such ResolveInfo, and the LinkedHashMap
        // keeps packages in query order.
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_SET_WALLPAPER), 0)) {
            String pkg = info.activityInfo.packageName;
            // The picker's own package is skipped, so it does not list itself.
            if (!pkg.equals(getPackageName())) {
                ThirdPartyWallpaperItem app = apps.computeIfAbsent(pkg, key -> new ThirdPartyWallpaperItem(info, iconSize));
                app.childItems.add(new LiveWallpaperChildItem(info, new Intent(Intent.ACTION_SET_WALLPAPER).setClassName(pkg, info.activityInfo.name)));
            }
        }
        // A live wallpaper is added only to a package already found above, so a package with only
        // live wallpapers gets no tile.
        for (ResolveInfo info : pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), 0)) {
            ThirdPartyWallpaperItem app = apps.get(info.serviceInfo.packageName);
            if (app != null) {
                app.childItems.add(new LiveWallpaperChildItem(info, new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name))));
            }
        }
        for (ThirdPartyWallpaperItem app : apps.values()) {
            addTile(tiles, app);
        }
    }

    private void addTile(ViewGroup tiles, PickerTile tile) {
        View view = tile.inflateView(this, getLayoutInflater(), tiles);
        view.setTag(tile);
        view.setOnClickListener(this);
        // Only saved wallpapers can be deleted with a long press.
        if (tile instanceof SavedWallpaperItem) {
            view.setOnLongClickListener(this::deleteTile);
        }
        tiles.addView(view);
    }

    /**
     * Deletes a saved wallpaper: its row, its files and its tile.
     */
    private boolean deleteTile(View view) {
        ((PickerTile) view.getTag()).delete2(this);
        // Deleting the selected tile clears selectedPickerTile and turns the button off.
        // selectedKind stays TILE_LISTED, so applySelection then does nothing.
        if (view == selectedTile) {
            selectedPickerTile = null;
            setWallpaperButtonEnabled(false);
        }
        ((ViewGroup) view.getParent()).removeView(view);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public void onClick(View view) {
        // Checked first: the button shares this listener and has no tag.
        if (view == setWallpaperButton) {
            applySelection();
            return;
        }
        Object tag = view.getTag();
        // Checked before PickerTile, so a child item opens its intent instead of becoming the
        // selection.
        if (tag instanceof LiveWallpaperChildItem) {
            startActivity(((LiveWallpaperChildItem) tag).intent);
            return;
        }
        // The earlier URI and preview bitmap are cleared, so a previous picture can't be applied.
        // The button is turned off before apply(this) runs.
        if (tag instanceof PickerTile) {
            selectTile(view);
            selectedKind = TILE_LISTED;
            selectedPickerTile = (PickerTile) tag;
            selectedUri = null;
            previewBitmap = null;
            setWallpaperButtonEnabled(false);
            selectedPickerTile.apply(this);
            return;
        }
        if (!(tag instanceof Integer)) {
            return;
        }
        int kind = (Integer) tag;
        // The pick tile is not selected on tap. onActivityResult selects it only when an image
        // comes back, so a cancelled pick keeps the previous selection.
        if (kind == TILE_PICK) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            try {
                startActivityForResult(pick, REQUEST_PICK_IMAGE);
            } catch (android.content.ActivityNotFoundException e) {
                Toast.makeText(this, R.string.image_load_fail, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // A fixed tile previews its own thumbnail drawable. Only the default tile turns the button
        // on.
        selectTile(view);
        selectedKind = kind;
        selectedPickerTile = null;
        selectedUri = null;
        previewBitmap = null;
        cropView.setImageDrawable(((ImageView) view.findViewById(R.id.wallpaper_image)).getDrawable());
        setWallpaperButtonEnabled(kind == TILE_DEFAULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without a data URI, leaves the selection as it was.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            selectedUri = data.getData();
            selectedKind = TILE_PICK;
            selectedPickerTile = null;
            selectTile(findViewById(R.id.wallpaper_tile_list).findViewWithTag(TILE_PICK));
            // finishOnFail is false, so an image that can't be read shows a toast and the picker
            // stays open.
            loadPreview(selectedUri, false);
        }
    }

    private void applySelection() {
        // The checks run in order: a listed tile first, then a picked URI, then the default. With
        // TILE_CURRENT selected, nothing happens.
        if (selectedPickerTile != null) {
            selectedPickerTile.share(this);
        } else if (selectedKind == TILE_PICK && selectedUri != null) {
            if (e != null) {
                e.setVisibility(View.GONE);
            }
            new WallpaperUriOption(selectedUri).applyWallpaper(this);
        } else if (selectedKind == TILE_DEFAULT) {
            setLoading(true);
            // clear() runs on cropExecutor, off the main thread. The result is copied into an
            // effectively final local so the UI lambda can read it.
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

    /**
     * Keeps the picked picture that was set, and its thumbnail, in the files directory and their
     * names in a row of saved_wallpaper_images, shown as a saved tile when the picker opens again.
     */
    public void saveWallpaper() {
        // Needs previewBitmap to be non-null. The thumbnail is a centre crop with ratio 0.6: a
        // 1080x1920 image takes rows 60 to 1860 (1080x1800), which is then scaled to 180x300
        // because it is wider than 180.
        ContentValues row = new ContentValues();
        try {
            row.put("image", saveImage(previewBitmap));
            row.put("image_thumbnail", saveImage(cropToScreen(previewBitmap, new Point(180, 300))));
        } catch (IOException ex) {
            // On a write failure, no row is inserted.
            return;
        }
        ((FavoriteDbHelper) savedWallpaperImages.data).getWritableDatabase().insert("saved_wallpaper_images", null, row);
    }

    private String saveImage(Bitmap bitmap) throws IOException {
        // createTempFile gives a unique name inside the files directory. Only that name is stored,
        // because addSavedTiles resolves it against getFilesDir.
        File file = File.createTempFile("wallpaper", ".jpg", getFilesDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getName();
    }

    public void selectTile(View tile) {
        // Only one tile is marked selected at a time. Passing null just clears the mark.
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
        // Once loading ends, the button turns on only for the default tile or when a decoded
        // preview exists.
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
        // The posted task does no work itself. Because loaderExecutor is single-threaded, it
        // reaches the main thread only after the tasks queued before it.
        loaderExecutor.execute(() -> runOnUiThread(() -> {
            setProgressVisible(false);
            if (postExecute != null) {
                postExecute.run();
            }
        }));
    }

    /**
     * Shows the task's picture in the preview, decoded on loaderExecutor (its loadState is 2 once
     * shown); postExecute then runs on the main thread, whether it loaded or not.
     */
    public void startTask(WallpaperTask task, boolean touchEnabled, boolean moveToLeft, Object scaleProvider, Runnable postExecute) {
        // The task object is the load token. A later loadPreview replaces currentLoadTask, which
        // drops this result, and postExecute then does not run either; it also does not run once
        // the activity is finishing.
        loadPreview(task.uri, task, loaderExecutor, bitmap -> {
            if (bitmap != null) {
                task.loadState = 2;
            }
            // postExecute must not be null here, unlike in setWallpaperAsync, which checks.
            postExecute.run();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base onDestroy shuts down cropExecutor; this one shuts down loaderExecutor. Tasks
        // already queued still run.
        loaderExecutor.shutdown();
    }

    /**
     * The callback is passed to s as its onDone Runnable, so it runs after the wallpaper is set
     * and before finish.
     */
    public void applyUri(Uri uri, WallpaperLoadCallback callback, boolean fadeOut) {
        s(uri, callback, fadeOut);
    }
}

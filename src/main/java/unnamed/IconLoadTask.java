/*
 * Loads icon bitmaps for a list of resource-id keys on a background thread, then binds them to
 * image views on the main thread. Each key is looked up first in the item view's weak bitmap
 * cache. On a miss it is decoded from another application's resources, which the constructor
 * resolves once and stores on the item view. doInBackground picks the decode routine by kind, and
 * onPostExecute pairs the returned map with imageViews by index, so keys and imageViews are
 * parallel lists. Decoding waits while the item view's pauseWork flag is set.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrovan.editlib.view.IconSingleListItemView;
import com.norsalix.launcher.cool.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class IconLoadTask extends AsyncTask {
    /**
     * Chooses the branch in doInBackground and onPostExecute; the constructor sets it to 1, which
     * selects buildBitmapMap.
     */
    public final int kind;
    /**
     * Held as a LinearLayout but cast to IconSingleListItemView in both decode routines, which
     * read its cache, resources, context, pause lock and iconSize.
     */
    public final LinearLayout view;
    public final int density;
    /**
     * WeakReferences to the target ImageViews; entry i receives the bitmap for keys entry i, and a
     * view that has already been collected is skipped.
     */
    public final ArrayList imageViews;
    /**
     * Decimal strings of drawable resource ids in the source package; for example, "123" decodes
     * resource 123.
     */
    public final ArrayList keys;

    public IconLoadTask(
            IconSingleListItemView view,
            int density,
            ArrayList<String> keys,
            ArrayList<WeakReference<ImageView>> imageViews,
            String packageName
    ) {
        super();
        kind = 1;
        this.view = view;
        this.density = density;
        this.imageViews = imageViews;
        this.keys = keys;
        // Resources are resolved only when the item view has none yet, so later tasks for the same
        // view reuse them. If the package is not installed, the field stays null and every
        // uncached key then decodes to null.
        if (view.resources == null) {
            PackageManager pm = view.context.getPackageManager();
            try {
                view.resources = pm.getResourcesForApplication(packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
    }

    private HashMap<String, Bitmap> loadBitmaps(String... params) {
        IconSingleListItemView itemView = (IconSingleListItemView) view;
        // Blocks while pauseWork is set and re-checks after each notify on pauseLock. An interrupt
        // is swallowed and the loop waits again, while cancellation ends the wait.
        synchronized (itemView.pauseLock) {
            while (itemView.pauseWork && !isCancelled()) {
                try {
                    itemView.pauseLock.wait();
                } catch (InterruptedException ignored) {
                }
            }
        }

        // A null key list, or a cancel during the pause, yields a null map, which onPostExecute
        // treats as nothing to bind.
        if (keys == null || isCancelled()) {
            return null;
        }

        int size = keys.size();
        HashMap<String, Bitmap> result = new HashMap<>(size);

        for (int i = 0; i < size; i++) {
            String key = (String) keys.get(i);
            Bitmap cached = null;

            // A cache hit needs a live, unrecycled bitmap; an entry holding a cleared or null
            // reference falls through to a fresh decode.
            if (itemView.cache.get(key) != null) {
                WeakReference<Bitmap> ref = (WeakReference<Bitmap>) itemView.cache.get(key);
                cached = ref.get();
            }

            if (cached == null || cached.isRecycled()) {
                Bitmap decodedBitmap = null;

                // Any exception or error while decoding becomes a null bitmap, including
                // NumberFormatException for a non-numeric key.
                try {
                    Resources resources = itemView.resources;
                    if (resources != null && key != null) {
                        itemView.context.getResources().getDimension(R.dimen.app_icon_size);
                        int iconId = Integer.parseInt(key);
                        // Id 0 is never looked up, so the key "0" leaves the bitmap null.
                        if (iconId != 0) {
                            Drawable icon;
                            try {
                                // itemView.iconSize is passed as the density argument; a missing
                                // resource hands a null drawable to the converter.
                                icon = resources.getDrawableForDensity(iconId, itemView.iconSize);
                            } catch (Resources.NotFoundException e) {
                                icon = null;
                            }

                            decodedBitmap = FeatureFlags2.drawableToBitmap(icon, itemView.context);
                        }
                    }
                } catch (Exception | Error exc) {
                    decodedBitmap = null;
                }

                // One failed key ends the whole batch: the method returns null even though bitmaps
                // decoded for earlier keys stay cached. The null weak reference stored for the
                // failed key does not block a retry, because a later lookup sees ref.get() as null
                // and decodes again.
                if (decodedBitmap == null || decodedBitmap.isRecycled()) {
                    itemView.cache.put(key, new WeakReference<>(null));
                    return null;
                }
                itemView.cache.put(key, new WeakReference<Bitmap>(decodedBitmap));
                result.put(key, decodedBitmap);
            } else {
                result.put(key, cached);
                continue;
            }
        }

        return result;
    }

    /**
     * Keeps the same pause, cache and failure rules as loadBitmaps. It differs in requesting the
     * drawable with a null theme and converting it through FeatureFlags with 1.0F as the first
     * argument.
     */
    private HashMap<String, Bitmap> buildBitmapMap() {
        IconSingleListItemView itemView = (IconSingleListItemView) view;
        synchronized (itemView.pauseLock) {
            while (itemView.pauseWork && !isCancelled()) {
                try {
                    itemView.pauseLock.wait();
                } catch (InterruptedException ignored) {
                }
            }
        }

        if (keys == null || isCancelled()) {
            return null;
        }

        int size = keys.size();
        HashMap<String, Bitmap> result = new HashMap<>(size);

        for (int i = 0; i < size; i++) {
            String key = (String) keys.get(i);
            Bitmap cached = null;

            if (itemView.cache.get(key) != null) {
                WeakReference<Bitmap> ref = (WeakReference<Bitmap>) itemView.cache.get(key);
                cached = ref.get();
            }

            if (cached == null || cached.isRecycled()) {
                Bitmap decodedBitmap = null;

                try {
                    Resources resources = itemView.resources;
                    if (resources != null && key != null) {
                        itemView.context.getResources().getDimension(R.dimen.app_icon_size);
                        int iconId = Integer.parseInt(key);
                        if (iconId != 0) {
                            Drawable icon;
                            try {
                                icon = resources.getDrawableForDensity(iconId, itemView.iconSize, null);
                            } catch (Resources.NotFoundException e) {
                                icon = null;
                            }

                            decodedBitmap = FeatureFlags.drawableToBitmap(1.0F, itemView.context, icon);
                        }
                    }
                } catch (Exception | Error exc) {
                    decodedBitmap = null;
                }

                // As in loadBitmaps, a single failure returns null for the batch and leaves a null
                // weak reference that a later run retries.
                if (decodedBitmap == null || decodedBitmap.isRecycled()) {
                    itemView.cache.put(key, new WeakReference<>(null));
                    return null;
                }
                itemView.cache.put(key, new WeakReference<Bitmap>(decodedBitmap));
                result.put(key, decodedBitmap);
            } else {
                result.put(key, cached);
                continue;
            }
        }

        return result;
    }

    @Override
    public final void onPostExecute(Object result) {
        // Both branches run the same code. A cancelled task or a null map leaves every view
        // unchanged. A non-null map means keys was non-null, so keys.size() below never sees a
        // null list.
        int kind = this.kind;
        ArrayList imageViews = this.imageViews;
        ArrayList keys = this.keys;
        switch (kind) {
            case 0: {
                HashMap bitmaps = (HashMap) result;
                if (isCancelled()) {
                    bitmaps = null;
                }

                if (bitmaps != null && imageViews != null) {
                    for (int i = 0; i < imageViews.size(); i++) {
                        Reference ref = (WeakReference) imageViews.get(i);
                        if (ref != null && ref.get() != null) {
                            ImageView imageView = (ImageView) ref.get();
                            Bitmap bmp;
                            // Views past the end of keys get no bitmap; for example, three views
                            // and two keys disable the third view.
                            if (i < keys.size()) {
                                bmp = (Bitmap) bitmaps.get((String) keys.get(i));
                            } else {
                                bmp = null;
                            }

                            if (imageView != null && bmp != null) {
                                imageView.setImageBitmap(bmp);
                                imageView.setEnabled(true);
                            } else {
                                // A view without a bitmap is disabled, loses its click listener
                                // and has its image cleared, so it keeps no icon from an earlier
                                // binding.
                                imageView.setEnabled(false);
                                imageView.setOnClickListener(null);
                                imageView.setImageBitmap(null);
                            }
                        }
                    }
                }
                super.onPostExecute(bitmaps);
                return;
            }
            default: {
                HashMap bitmaps = (HashMap) result;
                if (isCancelled()) {
                    bitmaps = null;
                }

                if (bitmaps != null && imageViews != null) {
                    for (int i = 0; i < imageViews.size(); i++) {
                        Reference ref = (WeakReference) imageViews.get(i);
                        if (ref != null && ref.get() != null) {
                            ImageView imageView = (ImageView) ref.get();
                            Bitmap bmp;
                            if (i < keys.size()) {
                                bmp = (Bitmap) bitmaps.get((String) keys.get(i));
                            } else {
                                bmp = null;
                            }

                            if (imageView != null && bmp != null) {
                                imageView.setImageBitmap(bmp);
                                imageView.setEnabled(true);
                            } else {
                                imageView.setEnabled(false);
                                imageView.setOnClickListener(null);
                                imageView.setImageBitmap(null);
                            }
                        }
                    }
                }
                super.onPostExecute(bitmaps);
                return;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // kind 0 passes the execute arguments as a String[] to loadBitmaps; any other kind,
        // including the constructor's 1, runs buildBitmapMap.
        switch (kind) {
            case 0:
                return loadBitmaps((String[]) params);
            default:
                return buildBitmapMap();
        }
    }
}

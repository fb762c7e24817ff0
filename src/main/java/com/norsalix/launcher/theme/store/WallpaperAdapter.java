/*
 * Backs a grid of wallpaper previews from a list of WallpaperItem objects: getView reuses or
 * creates a fixed-height ImageView, loads the item's image into it with Glide, and tags the cell
 * with the item. Each newly created cell is also kept in cells so release can clear Glide's
 * requests for all of them when the grid is no longer needed.
 */
package com.norsalix.launcher.theme.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norsalix.launcher.theme.store.model.WallpaperItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The store's wallpaper grid: each cell shows an item's preview, from its saved file when there
 * is one, and carries the item as its tag.
 */
public class WallpaperAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Raw list; each element is cast to WallpaperItem in getView.
     */
    private final List items;
    /**
     * Each ImageView this adapter created, kept for release; recycled cells are not added again.
     */
    private final ArrayList<ImageView> cells = new ArrayList<>();

    public WallpaperAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            cell = new ImageView(context);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A quarter of the screen height, e.g. 600 px cells on a 2400 px tall screen.
            int height = context.getResources().getDisplayMetrics().heightPixels / 4;
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            cells.add(cell);
        }
        WallpaperItem item = (WallpaperItem) items.get(position);
        // The saved file is used only when localPath is set and the file still exists; otherwise
        // previewUrl is loaded.
        File saved = item.localPath == null ? null : new File(item.localPath);
        // Loading into a recycled cell replaces its earlier Glide request, so a fast scroll does
        // not leave an old image in the cell.
        Glide.with(context).load(saved != null && saved.exists() ? saved : item.previewUrl).into(cell);
        cell.setTag(item);
        return cell;
    }

    /** Stops the cells' image loads and lets their images go. */
    public void release() {
        for (ImageView cell : cells) {
            Glide.with(context).clear(cell);
        }
        // After release the adapter holds no cells; cells made by later getView calls start the
        // list again.
        cells.clear();
    }
}

package com.norsalix.launcher.theme.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * The local wallpaper grid: one cell per saved wallpaper file, the grey placeholder shown while it
 * loads.
 */
public class ThemeAdapter extends BaseAdapter {
    private final WallpaperLocalView view;

    public ThemeAdapter(WallpaperLocalView view, Object unused) {
        this.view = view;
    }

    @Override
    public int getCount() {
        return view.localThemes == null ? 0 : view.localThemes.size();
    }

    @Override
    public Object getItem(int position) {
        return view.localThemes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            cell = new ImageView(view.activity);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int height = view.activity.getResources().getDisplayMetrics().heightPixels / 4;
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        File file = (File) getItem(position);
        Glide.with(view.activity).load(file).placeholder(view.placeholder).into(cell);
        return cell;
    }
}

package com.norsalix.launcher.theme.store;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * A local wallpaper was tapped: it opens in the cropper, whose result comes back to the view.
 */
public class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    private final WallpaperLocalView view;

    public ThemeItemClickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        File file = (File) view.adapter.getItem(position);
        Intent intent = new Intent(view.activity, WallpaperCropperActivity.class);
        intent.setData(Uri.fromFile(file));
        view.activity.startActivityForResult(intent, 1);
    }
}

/*
 * Deprecated activity that shows a grid of wallpaper choices. onCreate records the display density
 * into a shared static, then gives the grid a TypedListAdapter and a PopupItemClickListener. The
 * remaining lifecycle overrides only call super.
 */
package com.norsalix.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;

import com.norsalix.launcher.cool.R;

import unnamed.TypedListAdapter;
import unnamed.ListUtils;
import unnamed.PopupItemClickListener;

@Deprecated
public class KKLiveWallpaper extends Activity {
    public static final int[] wallpaperTitleIds = {
            R.string.wallpaper_kitkat, R.string.wallpaper_blur,
            R.string.wallpaper_multi_pictures, R.string.wallpaper_parallax
    };

    public static final int[] gridPreviewIds = {
            R.drawable.editmode_wallpaper_sys_grid
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The density is stored in ListUtils before the adapter is built, so any read of it while
        // the adapter is created sees this display's value.
        ListUtils.screenDensity = dm.density;
        GridView kk_wallpaper_grid = (GridView) findViewById(R.id.kk_wallpaper_grid);
        kk_wallpaper_grid.setAdapter(new TypedListAdapter(this, 6));
        kk_wallpaper_grid.setOnItemClickListener(new PopupItemClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}

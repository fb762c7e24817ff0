/*
 * Builds a picker section of round swatches for the current wallpaper's main colors and tracks
 * which one is chosen. The constructor restores a choice from saved state. createView builds the
 * title and a horizontally scrolling row and marks the restored color. select records a new choice
 * in colorPalette and options and moves the highlight, and onSaveInstanceState writes the choice
 * back. Wallpaper colors are computed once and cached in WallpaperColorWrap.sCurrent for later
 * calls.
 */
package com.android.customization.model.color;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SectionFactory;
import unnamed.ThemeViewModel;
import unnamed.WallpaperModel;

/**
 * Section offering the main colors of the current wallpaper as theme colors. The chosen color
 * (an ARGB Integer) is the single entry of options; colorPalette is null until one is chosen.
 */
public class ColorSection implements SectionFactory {
    /**
     * Bundle key of the chosen color; it is present only after a color was chosen.
     */
    private static final String KEY_SELECTED = "color_section_selected";

    /**
     * Raw list holding at most one boxed color, replaced on each selection.
     */
    public final ArrayList options = new ArrayList();
    public int[] colorPalette;
    public LinearLayout colorPreview;
    public SectionView previewView;

    public ColorSection(FragmentActivity activity, ThemeViewModel themeViewModel, WallpaperModel wallpaperModel, LifecycleOwner lifecycleOwner, Bundle savedState) {
        // Without a saved choice, colorPalette stays null and options empty, so no swatch starts
        // selected.
        if (savedState != null && savedState.containsKey(KEY_SELECTED)) {
            int color = savedState.getInt(KEY_SELECTED);
            colorPalette = new int[]{color};
            options.add(color);
        }
    }

    public SectionView createView(Context context) {
        previewView = new SectionView(context);
        // 16dp padding, also reused for the swatch margins: half on top, full on the right.
        int padding = dp(context, 16);
        previewView.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(R.string.color_section_title);
        previewView.addView(title);

        colorPreview = new LinearLayout(context);
        colorPreview.setOrientation(LinearLayout.HORIZONTAL);
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.addView(colorPreview);
        previewView.addView(scroller);

        int size = dp(context, 40);
        // With no wallpaper colors the row stays empty and only the title shows.
        for (Integer color : wallpaperColors(context)) {
            View swatch = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(color);
            swatch.setBackground(shape);
            // The tag carries the swatch's color, which select reads back.
            swatch.setTag(color);
            // The Integer is unboxed for ==, so equal color values match.
            swatch.setSelected(colorPalette != null && colorPalette[0] == color);
            // The selected swatch is fully opaque and the others are at 60%.
            swatch.setAlpha(swatch.isSelected() ? 1f : 0.6f);
            swatch.setOnClickListener(this::select);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, padding / 2, padding, 0);
            colorPreview.addView(swatch, params);
        }
        return previewView;
    }

    private void select(View swatch) {
        // Needs colorPreview from createView, since all its children are walked below.
        int color = (Integer) swatch.getTag();
        colorPalette = new int[]{color};
        // Clearing first keeps options at exactly one entry.
        options.clear();
        options.add(color);
        for (int i = 0; i < colorPreview.getChildCount(); i++) {
            View child = colorPreview.getChildAt(i);
            child.setSelected(child == swatch);
            child.setAlpha(child == swatch ? 1f : 0.6f);
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        // Nothing is saved before a choice, so a restore keeps the unchosen state.
        if (colorPalette != null) {
            bundle.putInt(KEY_SELECTED, colorPalette[0]);
        }
    }

    /**
     * Drops the view references; createView must run again before another select.
     */
    public void release() {
        colorPreview = null;
        previewView = null;
    }

    private static List<Integer> wallpaperColors(Context context) {
        // A cached result skips reading the wallpaper drawable.
        WallpaperColorWrap colors = WallpaperColorWrap.sCurrent;
        if (colors == null) {
            try {
                Drawable wallpaper = WallpaperManager.getInstance(context).getDrawable();
                if (wallpaper != null) {
                    colors = WallpaperColorWrap.fromDrawable(wallpaper);
                    WallpaperColorWrap.sCurrent = colors;
                }
            } catch (SecurityException e) {
                // A SecurityException yields no colors and leaves the cache empty, so the next
                // call tries again.
                colors = null;
            }
        }
        return colors == null ? new ArrayList<>() : colors.mainColorInts;
    }

    private static int dp(Context context, float value) {
        // Truncates to whole pixels, e.g. 16dp at density 2.75 gives 44px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}

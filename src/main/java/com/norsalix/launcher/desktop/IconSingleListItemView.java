package com.norsalix.launcher.desktop;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.norsalix.launcher.cool.R;

import java.util.HashMap;

import unnamed.IconLoadTask;
import unnamed.StyleableAttrs;

/**
 * One row of the icon picker: a row of icon slots (contentLayout) filled by loadTask from the
 * icon pack's resources. Icons are decoded one density step above the screen's and kept in cache;
 * while pauseWork is set the loading waits on pauseLock.
 */
public class IconSingleListItemView extends LinearLayout {
    public final HashMap cache = new HashMap();
    public final LinearLayout contentLayout;
    public final Context context;
    public final Object pauseLock = new Object();
    public final int iconSize;
    public boolean pauseWork;
    public Resources resources;
    public IconLoadTask loadTask;

    public IconSingleListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconSingleListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.CoreAttrs, defStyle, 0);
        int layout = a.getResourceId(1, R.layout.icon_single_list_item_view);
        a.recycle();
        LayoutInflater.from(context).inflate(layout, this);
        contentLayout = (LinearLayout) getChildAt(0);
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                iconSize = DisplayMetrics.DENSITY_MEDIUM;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                iconSize = DisplayMetrics.DENSITY_HIGH;
                break;
            case DisplayMetrics.DENSITY_TV:
            case DisplayMetrics.DENSITY_HIGH:
                iconSize = DisplayMetrics.DENSITY_XHIGH;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                iconSize = DisplayMetrics.DENSITY_XXHIGH;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                iconSize = DisplayMetrics.DENSITY_XXXHIGH;
                break;
            default:
                iconSize = (int) (densityDpi * 1.5f + 0.5f);
                break;
        }
    }
}

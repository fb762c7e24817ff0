/*
 * Hosts a list item that inflates a configurable layout into itself and keeps that layout's root
 * as `contentLayout`. It reads a column count and the layout resource from styled attributes, and
 * picks an icon size one density step above the screen's. `setPauseWork` changes `pauseWork` while
 * holding `pauseLock`, and wakes threads waiting on that lock when work resumes.
 */
package com.welrovan.editlib.view;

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

public class IconSingleListItemView extends LinearLayout {
    public final HashMap cache;
    public final LinearLayout contentLayout;
    /**
     * Starts at 5, and the styled attribute at index 0 replaces it when present.
     */
    public int columnNum;
    public final Context context;
    public boolean pauseWork;
    /**
     * Monitor that guards `pauseWork`; it is also the object that `setPauseWork` notifies.
     */
    public final Object pauseLock;
    public final int iconSize;
    public Resources resources;
    public IconLoadTask itemStyle;

    public int getColumnNum() {
        return columnNum;
    }

    public IconSingleListItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public IconSingleListItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        int nextDensity;
        columnNum = 5;
        cache = new HashMap();
        pauseWork = false;
        pauseLock = new Object();
        this.context = context;
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet,
                StyleableAttrs.CoreAttrs, defStyleAttr, 0);
        // Attribute index 1 chooses the inflated layout, with `icon_single_list_item_view` as the
        // fallback; the array is recycled only after both reads.
        int resourceId = typedArrayObtainStyledAttributes.getResourceId(1, R.layout.icon_single_list_item_view);
        columnNum = typedArrayObtainStyledAttributes.getInt(0, 5);
        typedArrayObtainStyledAttributes.recycle();
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resourceId, this);
        // The inflated layout's first child must be a `LinearLayout`, or this cast throws.
        contentLayout = (LinearLayout) getChildAt(0);
        // Icon size is taken from the next higher density bucket
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW /* 120 */:
                nextDensity = 160;
                break;
            case DisplayMetrics.DENSITY_MEDIUM /* 160 */:
                nextDensity = 240;
                break;
            // 213 dpi has no constant here and takes the same step as 240, giving 320.
            case 213:
            case DisplayMetrics.DENSITY_HIGH /* 240 */:
                nextDensity = 320;
                break;
            case 320:
                nextDensity = 480;
                break;
            case DisplayMetrics.DENSITY_XXHIGH /* 480 */:
                nextDensity = 640;
                break;
            default:
                // Densities outside the table are scaled by 1.5 and rounded, e.g. 400 dpi gives
                // 400 * 1.5 + 0.5 = 600.5, which truncates to 600.
                nextDensity = (int) (densityDpi * 1.5f + 0.5f);
                break;
        }
        iconSize = nextDensity;
    }

    public void setPauseWork(boolean paused) {
        synchronized (pauseLock) {
            pauseWork = paused;
            // Waiters are woken only when the flag is cleared, so threads blocked on the pause
            // continue only once work resumes.
            if (!pauseWork) {
                pauseLock.notifyAll();
            }
        }
    }
}

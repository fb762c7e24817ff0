/*
 * A RecyclerView preset as a vertical staggered grid with a spacing decoration and its own
 * ThemeAdapter. setSpanCount and setItemSpacing rebuild the decoration whenever a value changes,
 * so the layout and the spacing agree, and they copy the values onto the adapter.
 * setThemeRecyclerAdapter replaces both the attached adapter and the field, so every forwarding
 * setter targets the adapter set last.
 */
package com.welrovan.lib.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.util.List;

import unnamed.GridSpacingItemDecoration;
import unnamed.FeatureFlags;
import unnamed.ThemeListType;
import unnamed.ThemeClickListener;
import unnamed.ThemeAdapter;

public class ThemeRecyclerView extends RecyclerView {
    public ThemeAdapter themeAdapter;
    public GridSpacingItemDecoration itemDecoration;
    public int spanCount = 3;
    public int itemSpacing = 12;
    /**
     * Starts at 3 spans to match spanCount; setSpanCount keeps the two equal.
     */
    public final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

    public ThemeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.gridLayoutManager.assertNotInLayoutOrScroll(null);
        // GAP_HANDLING_NONE stops the layout manager from moving items between spans to fill gaps.
        if (this.gridLayoutManager.getGapStrategy() != StaggeredGridLayoutManager.GAP_HANDLING_NONE) {
            this.gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            this.gridLayoutManager.requestLayout();
        }
        this.setLayoutManager(this.gridLayoutManager);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int spacingPx = FeatureFlags.dpToPx(this.itemSpacing, displayMetrics);
        this.itemDecoration = new GridSpacingItemDecoration(this.spanCount, spacingPx);
        this.addItemDecoration(this.itemDecoration);

        this.themeAdapter = new ThemeAdapter(context);
        this.setAdapter(this.themeAdapter);
        // Declares that adapter changes do not resize the RecyclerView itself; 20 off-screen item
        // views are kept cached.
        this.setHasFixedSize(true);
        this.setItemViewCacheSize(20);
        this.setDrawingCacheEnabled(true);
        this.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
    }

    public ThemeAdapter getThemeAdapter() {
        return this.themeAdapter;
    }

    public void setAdapterType(ThemeListType type) {
        // The adapter is notified only when the type actually changes.
        if (this.themeAdapter != null && this.themeAdapter.type != type) {
            this.themeAdapter.type = type;
            this.themeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置已应用主题的包名
     */
    public void setApplyThemePkg(String pkg) {
        if (this.themeAdapter != null) {
            this.themeAdapter.setApplyThemePkg(pkg);
        }
    }

    /**
     * The decoration is rebuilt only on a change, but the adapter's itemSpacing is assigned on
     * every call.
     */
    public void setItemSpacing(int spacing) {
        if (this.itemSpacing != spacing) {
            this.itemSpacing = spacing;
            // The old decoration must be removed first, because RecyclerView adds up the offsets
            // of all decorations.
            this.removeItemDecoration(this.itemDecoration);
            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            int spacingPx = FeatureFlags.dpToPx(this.itemSpacing, displayMetrics);
            this.itemDecoration = new GridSpacingItemDecoration(this.spanCount, spacingPx);
            this.addItemDecoration(this.itemDecoration);
        }

        this.themeAdapter.itemSpacing = this.itemSpacing;
    }

    public void setOnThemeItemClickListener(ThemeClickListener listener) {
        if (this.themeAdapter != null) {
            this.themeAdapter.listener = listener;
        }
    }

    /**
     * Span count goes to both the layout manager and a new decoration built with the current
     * itemSpacing, so the columns and gaps stay consistent.
     */
    public void setSpanCount(int count) {
        if (this.spanCount != count) {
            this.spanCount = count;
            this.gridLayoutManager.setSpanCount(this.spanCount);
            this.removeItemDecoration(this.itemDecoration);
            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            int spacingPx = FeatureFlags.dpToPx(this.itemSpacing, displayMetrics);
            this.itemDecoration = new GridSpacingItemDecoration(this.spanCount, spacingPx);
            this.addItemDecoration(this.itemDecoration);
        }
        this.themeAdapter.spanCount = this.spanCount;
    }

    public void setThemeDataList(List<ThemeDataBeans> dataList) {
        if (this.themeAdapter != null) {
            this.themeAdapter.setThemeDataList(dataList);
        }
    }

    /**
     * The previous adapter is not released here; ThemeOnlineView releases its own before calling
     * this.
     */
    public void setThemeRecyclerAdapter(ThemeAdapter adapter) {
        super.setAdapter(adapter);
        this.themeAdapter = adapter;
    }
}

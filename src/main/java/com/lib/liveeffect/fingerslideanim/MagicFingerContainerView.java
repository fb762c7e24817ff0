/*
 * Shows MagicFingerAdapter's items in a horizontally scrolling grid with one row in landscape and
 * two in portrait, and posts a UiActionRunnable on attach when the adapter already holds items.
 */
package com.lib.liveeffect.fingerslideanim;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.FileUtils;
import unnamed.MagicFingerAdapter;
import unnamed.UiActionRunnable;

public class MagicFingerContainerView extends RecyclerView {
    public static final int defaultValue = 0;
    public MagicFingerAdapter adapter;
    /**
     * Number of rows in the horizontal grid, fixed by the orientation at construction, so a
     * rotation takes effect only when the view is created again.
     */
    public final int spanCount;

    public MagicFingerContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, defaultValue);
    }

    public MagicFingerContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 1;
            return;
        }
        spanCount = 2;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // adapter is created only in onFinishInflate, so the view must be inflated from a layout
        // before it is attached.
        if (!adapter.items.isEmpty()) {
            post(new UiActionRunnable(this, 2));
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        Context context = getContext();
        adapter = new MagicFingerAdapter(this, context);
        setLayoutManager(new GridLayoutManager(getContext(), spanCount, GridLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
    }

    public void setPreviewSelectItem(String targetId) {
    }
}

/*
 * RecyclerView grid of live effects. bindEffects installs an adapter and measures one sample item
 * against the screen. When all items fit within two screen widths and the device profile is
 * portrait, it lays items out vertically with as many columns as fit. Otherwise it uses a
 * horizontal grid with one row in landscape or two in portrait, as chosen at construction.
 * itemWidth and itemOffset are derived during that binding.
 */
package com.norsalix.launcher.liveeffect;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import unnamed.DeviceProfile;
import unnamed.EffectAdapter;
import unnamed.LiveEffectItem;
import unnamed.OnEffectClickListener;

public class LiveEffectContainerView extends RecyclerView {

    public static final int defaultState = RecyclerView.SCROLL_STATE_IDLE;

    public int spanCount;

    public int itemWidth;

    public ArrayList items;

    public EffectAdapter adapter;

    public int itemOffset;

    /**
     * Row count for the horizontal layout, fixed in the constructor; spanCount may later be
     * overwritten by bindEffects.
     */
    private int horizontalSpanCount;


    public LiveEffectContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveEffectContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources res = context.getResources();
        if (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 1;
        } else {
            spanCount = 2;
        }
        horizontalSpanCount = spanCount;
    }

    public final void bindEffects(ArrayList effects, int selectIndex) {
        // Compares by reference, so passing the same list again does nothing, even if its contents
        // have changed.
        if(items == effects) {
            return;
        }

        items = effects;

        adapter = new EffectAdapter(this, getContext(), items, selectIndex);
        setAdapter(adapter);

        int orientation = RecyclerView.HORIZONTAL;
        int spanCount = this.spanCount;
        // A provisional horizontal layout manager is installed first and replaced once the item
        // size is known.
        setLayoutManager(new GridLayoutManager(getContext(), spanCount, orientation, false));
        // Measure one item to decide how the grid is laid out
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        RecyclerView.ViewHolder holder = adapter.createSampleHolder(this);
        View field = holder.itemView;
        // AT_MOST lets the sample item take its natural size, capped at the screen.
        field.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        this.itemWidth = field.getMeasuredWidth();
        int itemsCount = items.size();
        // Example: 10 items of 150 px take 1500 px, which is less than 2 × 1080 = 2160, so the
        // grid turns vertical with 1080 / 150 = 7 columns.
        if (itemsCount * itemWidth < screenWidth * 2) {
            orientation = RecyclerView.VERTICAL;
            this.spanCount = screenWidth / itemWidth;
            DeviceProfile prefsHolder = Launcher.getLauncher(getContext()).getDeviceProfile();
            if (!prefsHolder.isLandscape) {
                // Example: totalHeight 2000 gives 520; minus a 120 px title that leaves 400,
                // halved to an offset of 200.
                itemOffset = ((int) (prefsHolder.totalHeight * 0.26f) - getContext().getResources().getDimensionPixelSize(R.dimen.overview_pane_title_height)) / 2;
            } else {
                // A landscape device profile falls back to a single horizontal row and zeroes the
                // width and offset.
                this.spanCount = 1;
                itemOffset = 0;
                itemWidth = 0;
                orientation = RecyclerView.HORIZONTAL;
            }

        } else {
            orientation = RecyclerView.HORIZONTAL;
            this.spanCount = horizontalSpanCount;
        }

        getContext();
        setLayoutManager(new GridLayoutManager(getContext(), this.spanCount, orientation, false));

    }

    public void setOnItemClickListener(OnEffectClickListener listener) {

    }

    /**
     * bindEffects must run first, because the adapter is created there.
     */
    public void setLiveEffectItem(LiveEffectItem effect) {
        adapter.setLiveEffectItem(effect);
    }

    public void setPreviewSelectItem(String effectName) {
        adapter.getClass();
    }


}

/*
 * Binds the icon shape screen's layout: the constructor finds the layout's views by id through
 * VIEW_IDS and keeps typed references to them. dirtyFlags tracks whether a rebind is pending, with
 * 1 meaning pending and 0 meaning done, and every access is synchronized on the binding. No
 * variables are bound, so executeBindings only clears the flag. As a result, invalidateAll and the
 * constructor's immediate executePendingBindings only cycle that flag.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class IconShapeBinding extends ViewDataBinding {

    /**
     * Maps layout view ids to slots in the array returned by mapBindings. Slot 0 is the root, and
     * slots 1 to 12 are these ids.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1 in the constructor, is set to 1 by the constructor and by invalidateAll, and is
     * reset to 0 by executeBindings; hasPendingBindings reports any nonzero value.
     */
    public long dirtyFlags;
    public final AppCompatImageView doneButton;
    public final ImageView iconPreview;
    public final RelativeLayout iconPreviewContainer;
    public final RecyclerView iconShapeList;
    public final TextView iconShapeTitle;
    public final TextView iconThemeTitle;
    public final LinearLayout loadingView;
    public final NestedScrollView scrollView;
    public final RecyclerView shapePreviewList;
    public final LinearLayout shapeIndicator;
    public final View calendarContainer;

    static {
        VIEW_IDS.put(com.norsalix.launcher.cool.R.id.toolbar, 1);
        VIEW_IDS.put(com.norsalix.launcher.cool.R.id.done, 2);
        VIEW_IDS.put(com.norsalix.launcher.cool.R.id.icon_preview, 3);
        VIEW_IDS.put(com.norsalix.launcher.cool.R.id.icon, 4);
        VIEW_IDS.put(com.norsalix.launcher.cool.R.id.content, 5);
        VIEW_IDS.put(com.norsalix.launcher.cool.R.id.icon_shape_section_tv, 6);
        VIEW_IDS.put(com.norsalix.launcher.cool.R.id.icon_shape_rv, 7);
        VIEW_IDS.put(com.norsalix.launcher.cool.R.id.shape_rv_indicator, 8);
        VIEW_IDS.put(com.norsalix.launcher.cool.R.id.icon_theme_section_tv, 9);
        VIEW_IDS.put(com.norsalix.launcher.cool.R.id.shape_preview_rv, 10);
        VIEW_IDS.put(com.norsalix.launcher.cool.R.id.loading, 11);
        VIEW_IDS.put(com.norsalix.launcher.cool.R.id.calendar_container, 12);
    }

    public IconShapeBinding(final View view) {
        super(view, 0, null);
        this.dirtyFlags = -1L;
        // There are 13 slots: the root plus the 12 ids in VIEW_IDS. Each cast below must match the
        // view type in the layout for that slot.
        final Object[] views = ViewDataBinding.mapBindings(view, 13, null, IconShapeBinding.VIEW_IDS);
        // Slot numbers follow VIEW_IDS, not field order: slot 5 is R.id.content, slot 4 is
        // R.id.icon and slot 3 is R.id.icon_preview, so a field's name need not match its id.
        this.scrollView = (NestedScrollView) views[5];
        this.doneButton = (AppCompatImageView) views[2];
        this.iconPreview = (ImageView) views[4];
        this.iconPreviewContainer = (RelativeLayout) views[3];
        this.iconShapeList = (RecyclerView) views[7];
        this.iconShapeTitle = (TextView) views[6];
        this.iconThemeTitle = (TextView) views[9];
        this.loadingView = (LinearLayout) views[11];
        ((RelativeLayout) views[0]).setTag(null);
        this.shapePreviewList = (RecyclerView) views[10];
        this.shapeIndicator = (LinearLayout) views[8];
        this.calendarContainer = (View) views[12];
        Toolbar toolbar = (Toolbar) views[1];
        // Tags the root view with this binding once all view references are set.
        this.setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Runs the first binding pass at once, which here only resets dirtyFlags to 0.
        this.executePendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind schedules the pass instead of running it now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variables are bound, so clearing the flag is the whole pass.
            this.dirtyFlags = 0L;
        }
    }
}

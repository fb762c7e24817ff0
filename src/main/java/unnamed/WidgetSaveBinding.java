/*
 * Data binding for the widget save screen. The static table maps twelve view ids to slots 1–12,
 * with slot 0 as the root ConstraintLayout, and the constructor hands typed slots to
 * WidgetSaveBindingBase. The dirty flag only records whether executeBindings has run since the
 * last invalidation.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.collection.widgetbox.customview.IndicatorView;
import com.collection.widgetbox.views.PreviewEditRecyclerView;
import com.norsalix.launcher.cool.R;

public final class WidgetSaveBinding extends WidgetSaveBindingBase  {

    /**
     * The values are indexes into the array that mapBindings fills, so each must be unique and
     * below 13.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.rv_gallery, 3);
        sViewsWithIds.put(R.id.indicator_rv, 4);
        sViewsWithIds.put(R.id.indicator_view, 5);
        sViewsWithIds.put(R.id.rv_bottom, 6);
        sViewsWithIds.put(R.id.fragmentContainerView, 7);
        sViewsWithIds.put(R.id.bt_save, 8);
        sViewsWithIds.put(R.id.save_line, 9);
        sViewsWithIds.put(R.id.picture_save, 10);
        sViewsWithIds.put(R.id.btn_save_widget, 11);
        sViewsWithIds.put(R.id.tv_save, 12);
    }

    public WidgetSaveBinding(View view) {
        // 13 slots: the root at 0 plus the twelve ids above.
        this(view, ViewDataBinding.mapBindings(view, 13, null, sViewsWithIds));
    }

    private WidgetSaveBinding(View view, Object[] bindings) {
        // When bindings[1] is null, null is passed instead of the ViewHolderFactory.bind result.
        super(null, view, ((LinearLayout) bindings[11]), ((RecyclerView) bindings[4]), ((View) bindings[2]), ((PreviewEditRecyclerView) bindings[3]), ((View) bindings[9]), bindings[1] != null ? ViewHolderFactory.bind((View) bindings[1]) : null, ((TextView) bindings[12]));
        LinearLayout saveButton = (LinearLayout) bindings[8];
        FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[7];
        IndicatorView indicatorView = (IndicatorView) bindings[5];
        CheckBox pictureSave = (CheckBox) bindings[10];
        LinearLayout bottomBar = (LinearLayout) bindings[6];
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // After the root's tag is cleared, setRootTag attaches this binding to the root view so it
        // can be found from the view later.
        setRootTag(view);
        synchronized (this) {
            // Set to 1 under the lock; invalidateAll then marks bindings as pending.
            this.mDirtyFlags = 1;
        }
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flag, so hasPendingBindings turns false until the next invalidation.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }
}

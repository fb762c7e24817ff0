/*
 * Binds the native ad layout's views once, when it is constructed. mapBindings fills a three-slot
 * array: the root, the action view and the medium template's root. The template root is wrapped in
 * its own GntMediumTemplateViewBinding. A dirty bit is then set and a rebind requested.
 * executeBindings only clears that bit, so hasPendingBindings turns false after the first binding
 * pass; no data is bound.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norsalix.launcher.cool.R;

/**
 * Binding for gnt_ad_native_layout: the native ad's call-to-action view and its included medium
 * template.
 */
public final class GntAdNativeLayoutBinding extends ViewDataBinding {
    /**
     * The slot numbers 1 and 2 must match the indexes the constructor reads from bindings.
     */
    public static final SparseIntArray sViewsWithIds;
    public final View actionView;
    public final GntMediumTemplateViewBinding mediumTemplate;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_view, 1);
        sViewsWithIds.put(R.id.medium_template, 2);
    }

    public GntAdNativeLayoutBinding(View[] views) {
        super(views[0], 1, null);
        // 3 is the array size: the root in slot 0 plus the two mapped views.
        Object[] bindings = ViewDataBinding.mapBindings(views[0], 3, null, sViewsWithIds);
        this.actionView = (View) bindings[1];
        // The template gets its own binding instance, built over the view found in slot 2.
        this.mediumTemplate = new GntMediumTemplateViewBinding(new View[]{(View) bindings[2]});
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(views[0]);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}

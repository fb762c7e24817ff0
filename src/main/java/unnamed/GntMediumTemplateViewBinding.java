/*
 * Binds the medium template's media view and content view into fields at construction, using the
 * same three-slot mapping as the ad layout binding that creates it. The constructor sets one dirty
 * bit and requests a rebind. executeBindings clears that bit, after which hasPendingBindings
 * reports false. No variables are bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norsalix.launcher.cool.R;

/**
 * Binding for gnt_medium_template_view, the medium native-ad template: its media view and the
 * content below it.
 */
public final class GntMediumTemplateViewBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;
    public final View mediumView;
    public final View contentView;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.media_view, 1);
        sViewsWithIds.put(R.id.content_view, 2);
    }

    public GntMediumTemplateViewBinding(View[] views) {
        super(views[0], 0, null);
        // Slot 0 holds the root, and slots 1 and 2 hold the views mapped in sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(views[0], 3, null, sViewsWithIds);
        this.mediumView = (View) bindings[1];
        this.contentView = (View) bindings[2];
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

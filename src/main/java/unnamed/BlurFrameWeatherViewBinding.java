/*
 * Data binding for a layout with one image view. mapBindings fills a 2-slot array through
 * viewIdMap, and slot 1 becomes frameImage. Without variables, executeBindings only clears
 * dirtyFlags. hasPendingBindings is true from construction until then.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.norsalix.launcher.cool.R;

/**
 * Binding for the blur frame weather widget layout: the frame picture.
 */
public final class BlurFrameWeatherViewBinding extends ViewDataBinding {
    public final ImageView frameImage;
    public long dirtyFlags;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public BlurFrameWeatherViewBinding(View view) {
        // 2 is the array size: one more than the only slot, 1.
        this(view, mapBindings(view, 2, null, viewIdMap));
    }

    private BlurFrameWeatherViewBinding(View view, Object[] bindingViews) {
        super(view, 0, null);
        this.frameImage = (ImageView) bindingViews[1];
        this.dirtyFlags = -1L;
        this.setRootTag(view);
        synchronized (this) {
            // The binding is marked dirty before requestRebind, so a rebind stays pending until
            // executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        viewIdMap.put(R.id.frame_image, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}

/*
 * The constructor maps the two buttons by id, marks the binding dirty and requests a rebind;
 * executeBindings then only clears the flag, so hasPendingBindings is true exactly until the first
 * binding pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norsalix.launcher.cool.R;

/**
 * Binding of test_layout: its two buttons.
 */
public final class TestLayoutBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // No id takes slot 0 of the three-slot array filled by mapBindings.
        sViewsWithIds.put(R.id.first_button, 1);
        sViewsWithIds.put(R.id.second_button, 2);
    }

    public TestLayoutBinding(@NonNull View root) {
        super(root, 0, null);
        final Object[] views = ViewDataBinding.mapBindings(root, 3, null, sViewsWithIds);
        firstButton = (Button) views[1];
        secondButton = (Button) views[2];
        // Set to -1 first, then narrowed to bit 1 under the same lock that executeBindings and
        // hasPendingBindings use.
        dirtyFlags = -1L;
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}

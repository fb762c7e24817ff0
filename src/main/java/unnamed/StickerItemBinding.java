/*
 * Hand-written data binding that maps the layout's two image views by id. It has no variables, so
 * a rebind only clears the dirty flag. Building it marks a binding as pending; executeBindings
 * clears that flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsalix.launcher.cool.R;

/**
 * Binding of sticker_item, a cell of the quote widget's style sheet: the sticker and the mark of
 * the chosen type.
 */
public final class StickerItemBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView selectedMark;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the array that mapBindings fills, matching the reads of views[1]
        // and views[2] below.
        sViewsWithIds.put(R.id.sticker_icon, 1);
        sViewsWithIds.put(R.id.sticker_selected, 2);
    }

    public StickerItemBinding(@NonNull View root) {
        super(root, 0, null);
        // Three slots, so indexes 1 and 2 fit; slot 0 is not read here.
        final Object[] views = ViewDataBinding.mapBindings(root, 3, null, sViewsWithIds);
        iconView = (ImageView) views[1];
        selectedMark = (ImageView) views[2];
        dirtyFlags = -1L;
        setRootTag(root);
        synchronized (this) {
            // Set to 1 before requestRebind, so hasPendingBindings reports true until
            // executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public static StickerItemBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller places the root view.
        return DataBindingUtil.inflate(inflater, R.layout.sticker_item, null, false);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variables or expressions to apply, so clearing the flags is the whole rebind.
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

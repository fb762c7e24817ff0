/*
 * Binds three ViewGroups from the layout into fields at construction. mapBindings fills a
 * four-slot array, with the root at 0 and the mapped views at 1 to 3. No data is bound:
 * executeBindings does nothing, hasPendingBindings is always false and no rebind is requested.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.norsalix.launcher.cool.R;

/**
 * Binding of icon_back_layout_item: one page of the icon-back section with up to three rows.
 */
public final class IconBackItemBinding extends ViewDataBinding {
    /**
     * These indexes must match the slots the private constructor casts.
     */
    public static final SparseIntArray ID_TO_VIEW_INDEX = new SparseIntArray();

    static {
        ID_TO_VIEW_INDEX.put(R.id.first_item, 1);
        ID_TO_VIEW_INDEX.put(R.id.second_item, 2);
        ID_TO_VIEW_INDEX.put(R.id.third_item, 3);
    }

    public final ViewGroup firstItem;
    public final ViewGroup secondItem;
    public final ViewGroup thirdItem;

    public IconBackItemBinding(View view) {
        // 4 slots: the root plus the three mapped items.
        this(view, ViewDataBinding.mapBindings(view, 4, null, ID_TO_VIEW_INDEX));
    }

    private IconBackItemBinding(View view, Object[] bindings) {
        super(view, 0, null);
        firstItem = (ViewGroup) bindings[1];
        secondItem = (ViewGroup) bindings[2];
        thirdItem = (ViewGroup) bindings[3];
        setRootTag(view);
    }

    @Override
    protected final void executeBindings() {
    }

    @Override
    public final boolean hasPendingBindings() {
        return false;
    }
}

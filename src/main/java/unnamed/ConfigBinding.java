/*
 * Maps the views of the inflated layout into typed fields once, in the constructor, using the
 * id-to-slot table. The binding has no variables, so a rebind only clears the dirty flag.
 * dirtyFlags is guarded by the binding's own lock and reads nonzero until executeBindings has run.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

/**
 * Binding of dialog_quote_edit, the quote and emoji editor of the smile quote widget: the preset
 * quote list, the custom quote choice with its text field, the emoji grid and the confirm button.
 */
public final class ConfigBinding extends ViewDataBinding {
    /**
     * The six ids take slots 1 to 6 of the seven-slot array that the constructor reads.
     */
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final View mRoot;
    @NonNull
    public final View contentView;
    @NonNull
    public final RecyclerView gridList;
    @NonNull
    public final RadioButton customCheckBox;
    @NonNull
    public final EditText customEdit;
    @NonNull
    public final RecyclerView horizontalList;
    @NonNull
    public final View confirmButton;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.quote_list_recycler_view, 2);
        sViewsWithIds.put(R.id.custom_radio_button, 3);
        sViewsWithIds.put(R.id.custom_quote_edit, 4);
        sViewsWithIds.put(R.id.emoji_recycler_view, 5);
        sViewsWithIds.put(R.id.confirm_button, 6);
    }

    public ConfigBinding(@NonNull View root) {
        super(root, 0, null);
        // The count 7 is one more than the highest slot in the table.
        final Object[] views = ViewDataBinding.mapBindings(root, 7, null, sViewsWithIds);
        mRoot = root;
        contentView = (View) views[1];
        gridList = (RecyclerView) views[2];
        customCheckBox = (RadioButton) views[3];
        customEdit = (EditText) views[4];
        horizontalList = (RecyclerView) views[5];
        confirmButton = (View) views[6];
        dirtyFlags = -1L;
        setRootTag(root);
        synchronized (this) {
            // Setting the flag to 1 makes hasPendingBindings true until the first executeBindings.
            dirtyFlags = 1L;
        }
        // This schedules executeBindings to run on a later frame instead of running it here.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flag is all a rebind does.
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

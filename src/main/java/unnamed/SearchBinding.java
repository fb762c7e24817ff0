/*
 * Binds the search screen layout: mapBindings fills a 14-slot array with the root, a tagged header
 * view and twelve id-mapped views, and the constructor keeps five of them in fields for callers.
 * It has no bindable variables, so a rebind only clears the dirty flag set at the end of
 * construction, and hasPendingBindings reports whether that flag is still set.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.search.view.ObservableNestedScrollView;
import com.norsalix.launcher.cool.R;

public final class SearchBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots 2 to 13; slots 0 and 1 have no id entry and are the root and a view
     * found through its binding tag, hence the array size of 14.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_engine, 2);
        sViewsWithIds.put(R.id.search_result, 3);
        sViewsWithIds.put(R.id.home, 4);
        sViewsWithIds.put(R.id.card_container, 5);
        sViewsWithIds.put(R.id.search_layout, 6);
        sViewsWithIds.put(R.id.top_search_style, 7);
        sViewsWithIds.put(R.id.top_content, 8);
        sViewsWithIds.put(R.id.helper_view, 9);
        sViewsWithIds.put(R.id.top_search_delete, 10);
        sViewsWithIds.put(R.id.top_search, 11);
        sViewsWithIds.put(R.id.top_search_setting, 12);
        sViewsWithIds.put(R.id.search_dark, 13);
    }

    /**
     * Exposed for callers; the other located views stay local to the constructor.
     */
    public final View helperView;
    public final FrameLayout cardContainer;
    public final FrameLayout searchDark;
    public final View searchEngine;
    public final View searchResult;
    public long mDirtyFlags;

    public SearchBinding(View root) {
        super(root, 0, null);
        // The superclass constructor runs first, then the views are located; each cast below must
        // match the slot's view type or it throws ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(root, 14, null, sViewsWithIds);
        // The view with id card_container is a LinearLayout at slot 5 and is kept only as a local.
        LinearLayout cardLayout = (LinearLayout) bindings[5];
        View helper = (View) bindings[9];
        ObservableNestedScrollView home = (ObservableNestedScrollView) bindings[4];
        // The cardContainer field holds this root FrameLayout from slot 0, not the card_container
        // view.
        FrameLayout rootLayout = (FrameLayout) bindings[0];
        RelativeLayout topSearchStyle = (RelativeLayout) bindings[1];
        FrameLayout dark = (FrameLayout) bindings[13];
        View engine = (View) bindings[2];
        LinearLayout searchLayout = (LinearLayout) bindings[6];
        View result = (View) bindings[3];
        EditText topContent = (EditText) bindings[8];
        ImageView topSearch = (ImageView) bindings[11];
        ImageView topSearchDelete = (ImageView) bindings[10];
        ImageView topSearchSetting = (ImageView) bindings[12];
        ImageView searchStyleIcon = (ImageView) bindings[7];
        this.helperView = helper;
        // Fields are assigned before the tags are cleared, which reads cardContainer.
        this.cardContainer = rootLayout;
        this.searchDark = dark;
        this.searchEngine = engine;
        this.searchResult = result;
        // All bits set mark everything dirty while construction runs.
        this.mDirtyFlags = -1L;
        this.cardContainer.setTag(null);
        // Both tagged views, the root and slot 1, have their binding tags cleared; setRootTag then
        // links the root to this binding.
        topSearchStyle.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // One pending bit, cleared by the executeBindings that requestRebind schedules.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // No variables exist, so executing bindings only resets the flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that executeBindings uses to write.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}

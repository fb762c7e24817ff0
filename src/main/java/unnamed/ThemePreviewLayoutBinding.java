/*
 * Holds direct references to the views of a theme preview layout, found once in the constructor by
 * ViewDataBinding.mapBindings using the id-to-slot table from the static block. The binding has no
 * variables or expressions, so its dirty-flag word only marks that a rebind is pending. The
 * constructor sets the flag, requestRebind schedules executeBindings, executeBindings clears it,
 * and hasPendingBindings reports it.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;
import com.welrovan.lib.theme.view.DownLoadButton;

/**
 * Binding for theme_preview_layout: the theme's wallpaper and screenshots, its name and the
 * download, apply, delete and option controls.
 */
public final class ThemePreviewLayoutBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ViewGroup rootLayout;
    public final ImageView wallpaperView;
    public final RecyclerView recyclerView;
    public final TextView themeNameText;
    public final View bottomContainer;
    public final View downloadLayout;
    public final DownLoadButton downloadButton;
    public final View applyButton;
    public final View deleteButton;
    public final View optionButton;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wallpaper_view, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.theme_name_text, 3);
        sViewsWithIds.put(R.id.bottom_container, 4);
        sViewsWithIds.put(R.id.download_layout, 5);
        sViewsWithIds.put(R.id.download_button, 6);
        sViewsWithIds.put(R.id.apply_button, 7);
        sViewsWithIds.put(R.id.delete_button, 8);
        sViewsWithIds.put(R.id.option_button, 9);
    }

    public ThemePreviewLayoutBinding(View root) {
        super(root, 0, null);
        // Ten slots: the root plus the nine ids of sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(root, 10, null, sViewsWithIds);
        this.rootLayout = (ViewGroup) bindings[0];
        this.wallpaperView = (ImageView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.themeNameText = (TextView) bindings[3];
        this.bottomContainer = (View) bindings[4];
        this.downloadLayout = (View) bindings[5];
        this.downloadButton = (DownLoadButton) bindings[6];
        this.applyButton = (View) bindings[7];
        this.deleteButton = (View) bindings[8];
        this.optionButton = (View) bindings[9];
        this.mDirtyFlags = -1L;
        // setRootTag stores this binding on the root view so it can be found from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag is set under the lock before requestRebind, so hasPendingBindings reports true
        // until executeBindings runs.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so executing only clears the pending flag.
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

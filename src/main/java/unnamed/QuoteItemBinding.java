/*
 * Data-binding class for a quote item layout. It maps the inflated views to fields by binding
 * index, then marks itself dirty and requests one rebind on creation. No variables are bound, so a
 * binding pass only clears the dirty flag.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.norsalix.launcher.cool.R;

public final class QuoteItemBinding extends ViewDataBinding {
    /**
     * Maps view ids to binding indexes 1 to 5; index 0 is read back as the root ConstraintLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    public final android.widget.TextView authorText;
    @NonNull
    public final android.widget.ImageView emojiView;
    @NonNull
    public final android.widget.TextView quoteText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.quote_bg, 1);
        sViewsWithIds.put(R.id.quote_tv, 2);
        sViewsWithIds.put(R.id.guide_55, 3);
        sViewsWithIds.put(R.id.author_tv, 4);
        sViewsWithIds.put(R.id.emoji_iv, 5);
    }

    public QuoteItemBinding(@NonNull android.view.View root) {
        super(root, 0, null);
        // Six slots cover the root plus the five id-mapped views. The guideline and the background
        // image are read but kept only as locals.
        final Object[] views = ViewDataBinding.mapBindings(root, 6, null, sViewsWithIds);
        authorText = (android.widget.TextView) views[4];
        emojiView = (android.widget.ImageView) views[5];
        final Guideline guideline = (Guideline) views[3];
        final ShapeableImageView quoteBackground = (ShapeableImageView) views[1];
        quoteText = (android.widget.TextView) views[2];
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) views[0];
        // dirtyFlags is set to 1 under the lock before requestRebind runs. executeBindings clears it,
        // and hasPendingBindings reports true while any flag is set.
        dirtyFlags = -1L;
        rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The flag is cleared under the same lock that hasPendingBindings reads it with, so both
        // see a consistent value across threads.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}

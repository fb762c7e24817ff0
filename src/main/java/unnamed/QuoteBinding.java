package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norsalix.launcher.cool.R;

/**
 * Binding for the quote layout: root, quote text, author and emoji views.
 */
public final class QuoteBinding extends ViewDataBinding {
    public final TextView authorText;
    public final ImageView emojiView;
    public final ConstraintLayout rootLayout;
    public final TextView quoteText;
    public long dirtyFlags;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public QuoteBinding(View view) {
        // mapBindings fills 6 slots by viewIdMap index. Slots 1 (background) and 3 (guideline) are
        // collected but not kept as fields.
        this(view, mapBindings(view, 6, null, viewIdMap));
    }

    private QuoteBinding(View view, Object[] bindingViews) {
        super(view, 0, null);
        this.authorText = (TextView) bindingViews[4];
        this.emojiView = (ImageView) bindingViews[5];
        this.quoteText = (TextView) bindingViews[2];
        this.rootLayout = (ConstraintLayout) bindingViews[0];
        // -1 during setup, then 1 to request the first binding pass. executeBindings clears the flags
        // and hasPendingBindings reports pending work, both under the instance lock.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        viewIdMap.put(R.id.quote_bg, 1);
        viewIdMap.put(R.id.quote_tv, 2);
        viewIdMap.put(R.id.guide_55, 3);
        viewIdMap.put(R.id.author_tv, 4);
        viewIdMap.put(R.id.emoji_iv, 5);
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

/*
 * Binds the prime close-ad layout by id. viewIdMap tells mapBindings which slot each found view
 * goes to, and the constructor casts slots 1 to 8 into the fields. The layout has no bound
 * variables, so the dirty flags only track one pending pass.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

/**
 * Binding for the prime close-ad layout: back button, content, feature list, the three purchase
 * buttons and the two price labels.
 */
public final class PrimeCloseAdBinding extends ViewDataBinding {
    public final View backButton;
    public final View contentContainer;
    public final RecyclerView featureList;
    public final TextView oneTimePaidButton;
    public final TextView primePriceText;
    public final TextView removeAdButton;
    public final TextView removeAdPriceText;
    public final View rewardAdButton;
    public long dirtyFlags;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public PrimeCloseAdBinding(View view) {
        // 9 is the slot count: slot 0 is left for the root, and slots 1 to 8 follow viewIdMap.
        this(view, mapBindings(view, 9, null, viewIdMap));
    }

    private PrimeCloseAdBinding(View view, Object[] bindingViews) {
        super(view, 0, null);
        this.backButton = (View) bindingViews[1];
        this.contentContainer = (View) bindingViews[2];
        this.featureList = (RecyclerView) bindingViews[3];
        this.oneTimePaidButton = (TextView) bindingViews[4];
        this.primePriceText = (TextView) bindingViews[5];
        this.removeAdButton = (TextView) bindingViews[6];
        this.removeAdPriceText = (TextView) bindingViews[7];
        this.rewardAdButton = (View) bindingViews[8];
        this.dirtyFlags = -1L;
        this.setRootTag(view);
        synchronized (this) {
            // Marking one bit dirty and then requesting a rebind schedules a first executeBindings
            // pass.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        // Each slot number here must match the index and cast used in the constructor; a mismatch
        // yields the wrong view or a ClassCastException.
        viewIdMap.put(R.id.back_button, 1);
        viewIdMap.put(R.id.content_container, 2);
        viewIdMap.put(R.id.feature_list, 3);
        viewIdMap.put(R.id.one_time_paid_button, 4);
        viewIdMap.put(R.id.prime_price_text, 5);
        viewIdMap.put(R.id.remove_ad_button, 6);
        viewIdMap.put(R.id.remove_ad_price_text, 7);
        viewIdMap.put(R.id.reward_ad_button, 8);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to copy into views, so a pass only clears the flags; afterwards
            // hasPendingBindings reports false until something sets a flag again.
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

package unnamed;

import com.example.search.view.RippleView;

/**
 * Told when a ripple view is clicked (SearchClickListener).
 */
public interface RippleClickCallback {
    void onRippleClick(RippleView view);
}

package unnamed;

import android.view.ViewGroup;

/**
 * Layout parameters of a page in the drawer's paged view.
 */
public final class PageLayoutParams extends ViewGroup.LayoutParams {

    public PageLayoutParams(int width, int height) {
        super(width, height);
    }
}

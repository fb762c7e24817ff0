/*
 * A page listener that, for type 5, moves the PageIndicator held in target to the selected page;
 * every other type ignores page changes.
 */
package unnamed;

import com.android.customization.model.color.PageGridLayoutManager;
import com.norsalix.draggablegridviewpager.PageIndicator;

public final class StatusLine implements PageGridLayoutManager.PageListener {
    public final int type;
    public final Object owner;
    public final int code;
    public final Object target;
    public Object cacheProvider;
    public Object viewFactory;

    public StatusLine(Object owner, int code, Object target, int type) {
        this.owner = owner;
        this.code = code;
        this.target = target;
        this.type = type;
    }

    /**
     * Delegates with type 0, so a listener built this way never reacts to page selection; the
     * message becomes the target.
     */
    public StatusLine(Object protocol, int code, String message) {
        this(protocol, code, message, 0);
    }

    @Override
    public void onPageSelected(int page) {
        if (this.type == 5) {
            ((PageIndicator) this.target).setLocation(page);
        }
    }
}

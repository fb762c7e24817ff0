/*
 * Callback for when a PagedViewIcon has been placed.
 */
package unnamed;

import com.norsalix.launcher.PagedViewIcon;

public interface IconPlacedListener {

    void onIconPlaced(PagedViewIcon pagedViewIcon);
}

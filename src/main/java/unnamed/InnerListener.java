/*
 * The four action-mode callbacks (create, prepare, item click and destroy), each taking a
 * CompatActionMode.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

public interface InnerListener {
    boolean onCreateActionMode(CompatActionMode actionMode, Menu menu);

    boolean onPrepareActionMode(CompatActionMode actionMode, Menu menu);

    boolean onActionItemClicked(CompatActionMode actionMode, MenuItem menuItem);

    void onDestroyActionMode(CompatActionMode actionMode);
}

package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Mode 0 is a text selection callback that refuses the selection action mode, so no
 * cut/copy/paste bar opens over the edited title. Mode 2 is handed to a colour picker with the
 * decoration screen as target.
 */
public final class SelectionCallback implements ActionMode.Callback {
    public final int mode;
    public final Object target;

    public SelectionCallback(int mode) {
        this(null, mode);
    }

    public SelectionCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
    }
}

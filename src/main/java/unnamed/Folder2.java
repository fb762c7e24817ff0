package unnamed;

import java.util.ArrayList;

/**
 * A queued item of a loader: when it is given up, its item goes back on the parent's pending
 * list.
 */
public final class Folder2 {
    public final Folder2 parent;
    public final ArrayList pending = new ArrayList();
    public Object item;

    public Folder2(Folder2 parent, Object item) {
        this.parent = parent;
        this.item = item;
    }
}

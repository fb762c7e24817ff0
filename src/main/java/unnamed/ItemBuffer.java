/*
 * Holds a list of items and an offset that advanceOffset raises by 1000 per call. toString writes
 * each item followed by a space, then '[', and hands the offset and ']' to
 * PathUtils.appendAndBuild; it throws while items is still null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemBuffer {

    public ArrayList items = null;
    public int offset = 0;

    public final void advanceOffset() {
        this.offset += 1000;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            sb.append((ListItem) it.next());
            sb.append(' ');
        }
        sb.append('[');
        int i = this.offset;
        return PathUtils.appendAndBuild(sb, i, ']');
    }
}

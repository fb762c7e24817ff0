/*
 * Trie keyed by codepoints. put descends one child per codepoint from start to end of an entry,
 * creating missing nodes, and stores the entry on the last node.
 */
package unnamed;

import android.util.SparseArray;

public final class GlyphTable {
    public final SparseArray<GlyphTable> children;
    public GlyphEntry data;

    public GlyphTable(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    public void put(GlyphEntry entry, int start, int end) {
        int codepoint = entry.getCodepointAt(start);
        GlyphTable node = this.children.get(codepoint);
        if (node == null) {
            node = new GlyphTable(1);
            this.children.put(codepoint, node);
        }
        // end is inclusive: put(e, 0, 1) stores e two levels down.
        if (end > start) {
            node.put(entry, start + 1, end);
        } else {
            node.data = entry;
        }
    }
}

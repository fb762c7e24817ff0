/*
 * Reads through a FlatBuffers-style layout. getTable follows field 6 of owner.mFirst, a vector of
 * relative table offsets, to the table at index. getCodepointAt reads an int from that table's
 * field-16 vector.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class GlyphEntry {
    public final LauncherHelper owner;
    public final int index;

    public GlyphEntry(LauncherHelper owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public TableView getTable() {
        FlatTable list = (FlatTable) this.owner.mFirst;
        TableView table = new TableView();
        int offset = list.fieldOffset(6);
        // An absent field (offset 0) yields an empty TableView.
        if (offset != 0) {
            ByteBuffer buffer = list.buffer;
            int vector = offset + list.tablePos;
            vector += buffer.getInt(vector);
            // Skips the 4-byte length prefix, then index × 4 bytes; each element holds an offset
            // relative to its own position.
            int element = vector + 4 + this.index * 4;
            table.buffer = buffer;
            table.tablePos = element + buffer.getInt(element);
        }
        return table;
    }

    int getCodepointAt(int position) {
        TableView table = getTable();
        int offset = table.fieldOffset(16);
        if (offset == 0) {
            // An absent field reads as codepoint 0.
            return 0;
        }
        int vector = offset + table.tablePos;
        vector += table.buffer.getInt(vector);
        return table.buffer.getInt(vector + 4 + position * 4);
    }
}

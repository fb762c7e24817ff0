/*
 * Looks up a field's offset through a table's vtable in a ByteBuffer, giving 0 when the vtable is
 * too short to hold it.
 */
package unnamed;

import java.nio.ByteBuffer;

public class FlatTable {
    public ByteBuffer buffer;
    public int tablePos;

    public int fieldOffset(int vtableOffset) {
        int vtable = this.tablePos - this.buffer.getInt(this.tablePos);
        return vtableOffset < this.buffer.getShort(vtable) ? this.buffer.getShort(vtable + vtableOffset) : 0;
    }
}

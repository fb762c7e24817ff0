/*
 * Immutable holder for a byte array, an offset into it, and a flag marking whether those bytes are
 * compressed.
 */
package unnamed;

public final class ByteChunk {

    public final int offset;
    public final byte[] data;
    public final boolean compressed;

    public ByteChunk(byte[] data, int offset, boolean compressed) {
        this.offset = offset;
        this.data = data;
        this.compressed = compressed;
    }

}

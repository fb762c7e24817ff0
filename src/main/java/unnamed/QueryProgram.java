/*
 * Binds typed values to indexed arguments; bindDouble alone takes the value before the index.
 */
package unnamed;

public interface QueryProgram {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(double value, int index);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}

/*
 * Two untyped public slots with no behaviour of their own.
 */
package unnamed;

public final class PoolEntry {
    public Object first;
    public Object second;
}

/*
 * One-method interface whose release takes and returns nothing.
 */
package unnamed;

public interface OpenHelperManager2 {
    void release();
}

/*
 * Single callback that receives loaded items as one untyped object.
 */
package unnamed;

public interface SuccessCallback {
    void onItemsLoaded(Object items);
}

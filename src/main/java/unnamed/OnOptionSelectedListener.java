/*
 * Declares a single callback that receives the selected option's ItemInfo.
 */
package unnamed;

public interface OnOptionSelectedListener
{

    public abstract void onSelected(ItemInfo iteminfo);
}

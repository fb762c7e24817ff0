/*
 * Interface that adds nothing to DrawerStateListener.
 */
package unnamed;

public interface OptionsClickListener extends DrawerStateListener {
}

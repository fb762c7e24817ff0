/*
 * An interface extending the support menu, adding no methods of its own.
 */
package unnamed;

import androidx.core.internal.view.SupportMenu;

public interface CompatMenu extends SupportMenu {
}

/*
 * An interface extending the support menu item, declaring nothing more.
 */
package unnamed;

import androidx.core.internal.view.SupportMenuItem;

public interface CompatMenuItem extends SupportMenuItem {
}

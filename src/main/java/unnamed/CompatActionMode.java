/*
 * An abstract AppCompat action mode that adds no members of its own.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;

public abstract class CompatActionMode extends ActionMode {
}

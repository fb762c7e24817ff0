/*
 * A window-insets listener type that declares no members of its own.
 */
package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;

public interface ValueCallback extends OnApplyWindowInsetsListener {
}

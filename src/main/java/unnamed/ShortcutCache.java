package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Keeps the app's shortcut list across configuration changes; made once by the application.
 */
public final class ShortcutCache extends ViewModel {
}

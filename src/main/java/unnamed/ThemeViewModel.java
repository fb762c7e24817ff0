package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped state of the theme picker shared by its sections.
 */
public final class ThemeViewModel extends ViewModel {
}

package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Back presses of a dialog: given to the callbacks added last first, or to the dialog's own back
 * handling when none is enabled.
 */
public final class RequestDispatcher extends OnBackPressedDispatcher {

    public RequestDispatcher(Runnable fallback) {
        super(fallback);
    }
}

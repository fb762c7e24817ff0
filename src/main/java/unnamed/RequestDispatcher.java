package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

/**
 * Back presses of a dialog: given to the enabled callback added last, or to the dialog's own back
 * handling when none is enabled.
 */
public final class RequestDispatcher {

    private final OnBackPressedDispatcher dispatcher;

    public RequestDispatcher(Runnable fallback) {
        dispatcher = new OnBackPressedDispatcher(fallback);
    }

    public void addCallback(OnBackPressedCallback callback) {
        dispatcher.addCallback(callback);
    }

    public void onBackPressed() {
        dispatcher.onBackPressed();
    }
}

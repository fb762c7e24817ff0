package unnamed;

import java.util.List;

/**
 * Implemented by the screen hosting compose widgets: it gets the widgets' loaded states, and runs
 * tasks a widget hands it (such as picking a picture for a gallery widget).
 */
public interface ForceStateListener {
    void onStatesChanged(List states);

    void runTask(LauncherHelper task);

    /**
     * Lets the user pick a picture and hands its uri to the callback.
     */
    void addCallback(UriListCallback callback);
}

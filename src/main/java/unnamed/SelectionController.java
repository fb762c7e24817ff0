package unnamed;

/**
 * Keeps a selection and tells its listener when it changes; while locked, changes are not passed on.
 */
public class SelectionController {
    public boolean locked;
    public Runnable listener;

    public void update(boolean animate) {
        if (!locked && listener != null) {
            listener.run();
        }
    }
}

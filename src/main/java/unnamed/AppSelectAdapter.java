package unnamed;

/**
 * The app list of the select-apps screen; selectListener is told when an app is ticked or unticked.
 */
public final class AppSelectAdapter {
    public Object selectListener;
}

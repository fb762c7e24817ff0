package unnamed;

/**
 * Callback of the decoration screen for an image picked in kind 0.
 */
public final class DecorationCallback {
    public final DecorationConfigFragment fragment;
    public final int kind;

    public DecorationCallback(DecorationConfigFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /** Applies the picked image to the decoration, as choosing it in the list does. */
    public void picked(String path) {
        new DecorationUpdateCallback(fragment, 1).invoke(new RenameEvent(path, 0));
    }
}

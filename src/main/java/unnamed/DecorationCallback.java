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
}

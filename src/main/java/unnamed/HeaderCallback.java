package unnamed;

/**
 * Header callback of a pinned-header list; type selects the list it serves.
 */
public final class HeaderCallback {

    public final int type;

    public HeaderCallback(int type) {
        this.type = type;
    }
}

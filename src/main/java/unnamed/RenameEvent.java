package unnamed;

/**
 * A texture choice of the icon editor: the texture's name (type) and its kind.
 */
public final class RenameEvent {
    public final String type;
    public final int kind;

    public RenameEvent(String type, int kind) {
        this.type = type;
        this.kind = kind;
    }
}

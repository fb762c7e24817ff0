package unnamed;

/**
 * A choice of a picker request (defaultTheme is the picker's default tab) or, by kind, the
 * listener told of a purchase acknowledgement.
 */
public final class ColorTheme {
    public static final ColorTheme defaultTheme = new ColorTheme(0);

    public final int kind;

    public ColorTheme(int kind) {
        this.kind = kind;
    }
}

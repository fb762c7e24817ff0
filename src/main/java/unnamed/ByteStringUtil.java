package unnamed;

/**
 * A typed marker: its kind tells the holder what it stands for.
 */
public final class ByteStringUtil {
    public final int kind;

    public ByteStringUtil(int kind) {
        this.kind = kind;
    }
}

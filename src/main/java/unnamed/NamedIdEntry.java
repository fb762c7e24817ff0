package unnamed;

/**
 * Adds nothing to LiveEffectItem. Its two ints and string are passed straight through.
 */
public final class NamedIdEntry extends LiveEffectItem {

    public NamedIdEntry(int i, int i2, String str) {
        super(i, i2, str);
    }
}

package unnamed;

/**
 * Text styles of UnicodeStyler. The first nine map letters (and, where the block has them,
 * digits) to the Mathematical Alphanumeric Symbols starting at the given code points; the others
 * are handled by ordinal: circled, negative circled, squared, negative squared, underline, double
 * underline, dot below, tilde below and subscript.
 */
public enum Style {
    BOLD(0x1D400, 0x1D41A, 0x1D7CE),
    ITALIC(0x1D434, 0x1D44E, null),
    BOLD_ITALIC(0x1D468, 0x1D482, null),
    SCRIPT(0x1D49C, 0x1D4B6, null),
    BOLD_SCRIPT(0x1D4D0, 0x1D4EA, null),
    FRAKTUR(0x1D504, 0x1D51E, null),
    BOLD_FRAKTUR(0x1D56C, 0x1D586, null),
    DOUBLE_STRUCK(0x1D538, 0x1D552, 0x1D7D8),
    MONOSPACE(0x1D670, 0x1D68A, 0x1D7F6),
    CIRCLED(0, 0, null),
    CIRCLED_NEGATIVE(0, 0, null),
    SQUARED(0, 0, null),
    SQUARED_NEGATIVE(0, 0, null),
    UNDERLINE(0, 0, null),
    DOUBLE_UNDERLINE(0, 0, null),
    DOT_BELOW(0, 0, null),
    TILDE_BELOW(0, 0, null),
    SUBSCRIPT(0, 0, null);

    public final int upperBase;
    public final int lowerBase;
    public final Integer digitBase;

    Style(int upperBase, int lowerBase, Integer digitBase) {
        this.upperBase = upperBase;
        this.lowerBase = lowerBase;
        this.digitBase = digitBase;
    }
}

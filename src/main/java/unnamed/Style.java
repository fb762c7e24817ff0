package unnamed;

/**
 * Text styles of UnicodeStyler, in the order the widget editor lists them. DEFAULT keeps the
 * text as it is; the next eight map letters (and, where the block has them, digits) to the
 * Mathematical Alphanumeric Symbols starting at the given code points; the others are handled by
 * ordinal: circled, negative circled, squared, negative squared, underline, double underline,
 * dotted (dot below), wavy underline (tilde below) and currency.
 */
public enum Style {
    DEFAULT(0, 0, null),
    BOLD(0x1D400, 0x1D41A, 0x1D7CE),
    ITALIC(0x1D434, 0x1D44E, null),
    BOLD_ITALIC(0x1D468, 0x1D482, null),
    SCRIPT(0x1D49C, 0x1D4B6, null),
    BOLD_SCRIPT(0x1D4D0, 0x1D4EA, null),
    FRAKTUR(0x1D504, 0x1D51E, null),
    DOUBLE_STRUCK(0x1D538, 0x1D552, 0x1D7D8),
    MONOSPACE(0x1D670, 0x1D68A, 0x1D7F6),
    CIRCLED(0, 0, null),
    NEGATIVE_CIRCLED(0, 0, null),
    SQUARED(0, 0, null),
    NEGATIVE_SQUARED(0, 0, null),
    UNDERLINE(0, 0, null),
    DOUBLE_UNDERLINE(0, 0, null),
    DOTTED(0, 0, null),
    WAVY_UNDERLINE(0, 0, null),
    CURRENCY(0, 0, null);

    public final int upperBase;
    public final int lowerBase;
    public final Integer digitBase;

    Style(int upperBase, int lowerBase, Integer digitBase) {
        this.upperBase = upperBase;
        this.lowerBase = lowerBase;
        this.digitBase = digitBase;
    }
}

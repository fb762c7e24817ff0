package unnamed;

/**
 * A marquee border style: its preview drawable and the type stored in pref_marquee_border_type.
 */
public final class BorderType {
    public final int iconRes;
    public final int type;

    public BorderType(int iconRes, int type) {
        this.iconRes = iconRes;
        this.type = type;
    }
}

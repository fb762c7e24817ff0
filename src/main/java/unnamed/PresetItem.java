package unnamed;

/**
 * A ready-made marquee style: icon, title, name, colours (the last repeats the first), cycle
 * time, border type and border width.
 */
public final class PresetItem {
    public final int iconRes;
    public final int titleRes;
    public final String name;
    public final int[] colors;
    public final int cycleTime;
    public final int borderType;
    public final int borderWidth;

    public PresetItem(int iconRes, int titleRes, String name, int[] colors, int cycleTime, int borderType, int borderWidth) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.name = name;
        this.colors = colors;
        this.cycleTime = cycleTime;
        this.borderType = borderType;
        this.borderWidth = borderWidth;
    }
}

package unnamed;

/**
 * One live effect of the launcher's effect picker: its preview icon, title and name. effectId,
 * the name the effect's settings are stored under, is the name.
 */
public class LiveEffectItem {
    public final int iconRes;
    public final int titleRes;
    public final String name;
    public final String effectId;

    public LiveEffectItem(int iconRes, int titleRes, String name) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.name = name;
        this.effectId = name;
    }
}

package unnamed;

/**
 * A live effect of drifting particles drawn from one or two drawables.
 */
public class ParticleEffectItem extends LiveEffectItem {
    public final int[] drawableIds;

    public ParticleEffectItem(int rowCount, int columnCount, String name, int[] drawableIds) {
        super(rowCount, columnCount, name);
        this.drawableIds = drawableIds;
    }
}

package unnamed;

/**
 * Live effect item of the breathing gradient light.
 */
public final class GradientListener extends LiveEffectItem {

    public GradientListener(int rowCount, int columnCount, String label) {
        super(rowCount, columnCount, label);
    }
}

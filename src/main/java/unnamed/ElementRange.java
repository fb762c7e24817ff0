package unnamed;

public final class ElementRange {
    public final float value;
    public final int unit;

    public ElementRange(float value) {
        this(value, 1);
    }

    public ElementRange(float value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    @Override
    public final String toString() {
        return String.valueOf(value) + unit;
    }
}

package unnamed;

/**
 * A curve given by sampled points: its value and slope at any input.
 */
public abstract class ArrayCurve {
    public abstract double evaluate(double input);

    public abstract double slope(double input);
}

/*
 * Mutable holder pairing an array of float values with one weight.
 */
package unnamed;

public final class WeightedVector {
    public float[] values;
    public float weight;
}

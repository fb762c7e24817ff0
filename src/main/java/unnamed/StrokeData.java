/*
 * Mutable holder for a float array and an int array, both null until assigned.
 */
package unnamed;

public final class StrokeData {

    public float[] points;
    public int[] indices;
}

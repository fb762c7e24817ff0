/*
 * Holds one array of nine floats, all zero at the start.
 */
package unnamed;

public final class Variable {
    public final float[] values = new float[9];
}

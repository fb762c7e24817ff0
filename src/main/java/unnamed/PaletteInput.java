/*
 * Parallel arrays of colours and their populations, with a count.
 */
package unnamed;

public final class PaletteInput {
    public int colorCount;
    public int[] colors;
    public int[] populations;
}

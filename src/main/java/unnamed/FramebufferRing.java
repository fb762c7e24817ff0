/*
 * Holds two int arrays and a current index, with no behaviour.
 */
package unnamed;

public final class FramebufferRing {
    public int current;
    public int[] framebuffers;
    public int[] textures;
}

/*
 * Computes a chroma value, as a double, from a given Hct color.
 */
package unnamed;

public interface ChromaSource {
    double getChroma(Hct hct);
}

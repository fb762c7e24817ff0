package unnamed;

/**
 * How the pattern view shows the current pattern: as entered correctly, as an animated demo, or
 * as wrong.
 */
public enum DisplayMode {
    Correct,
    Animate,
    Wrong
}

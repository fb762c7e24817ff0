package unnamed;

/**
 * What the app drawer pages show.
 */
public enum ContentType {
    Applications
}

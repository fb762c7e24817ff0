package unnamed;

/**
 * The media type "images only" of a picker request.
 */
public final class SourceTypeA {
    public static final SourceTypeA value = new SourceTypeA();
}

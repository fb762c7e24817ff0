package unnamed;

/**
 * The media type "images and videos" of a picker request.
 */
public final class SourceTypeB {
    public static final SourceTypeB value = new SourceTypeB();
}

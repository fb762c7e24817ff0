package unnamed;

/**
 * The colour theme's plain filter: icons keep their own pixels.
 */
public final class PlainIconFilter extends BitmapStore {
}

package unnamed;

/**
 * Marks an app's source drawable that the icon studio has already filtered, so the studio can
 * step to it like to an app with a mapped icon.
 */
public interface Filter {
}

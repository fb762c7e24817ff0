package unnamed;

/**
 * The apps the icon studio lists, as ShortcutInfo2 items.
 */
public final class AppRepository {
    public final ActionChannel apps = new ActionChannel(new java.util.ArrayList<ShortcutInfo2>());
}

package unnamed;

/**
 * Where the icon color adaptation data comes from: the app's tag in it and its address.
 */
public final class IconColorConfig {

    public static String appTag = "";
    public static String configUrl = "";
}

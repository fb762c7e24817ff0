package unnamed;

/**
 * A recommended app from the recommend data: its name, icon, package, tracking link, description
 * and large image.
 */
public final class RecommendItem {
    public final String appName;
    public final String icon;
    public final String packageName;
    public final String trackLink;
    public final String description;
    public final String bigResource;

    public RecommendItem(String appName, String icon, String packageName, String trackLink, String description, String bigResource) {
        this.appName = appName;
        this.icon = icon;
        this.packageName = packageName;
        this.trackLink = trackLink;
        this.description = description;
        this.bigResource = bigResource;
    }
}

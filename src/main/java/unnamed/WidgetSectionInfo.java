package unnamed;

/**
 * The header of one package's section in the widget list.
 */
public final class WidgetSectionInfo extends PackageGroup {
    public String name;
    public String iconKey;
    public Object sample;

    public WidgetSectionInfo(String packageName) {
        this.packageName = packageName;
        this.name = packageName;
        this.iconKey = packageName;
    }
}

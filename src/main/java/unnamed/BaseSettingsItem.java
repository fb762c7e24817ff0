package unnamed;

public abstract class BaseSettingsItem extends SvgNodeBase {
    public abstract String getName();

    @Override
    public String describe() {
        return getName();
    }
}

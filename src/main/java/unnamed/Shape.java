package unnamed;

public abstract class Shape extends SvgNodeBase {
    public String getName() {
        return getPath();
    }

    public String getPath() {
        return "shape";
    }

    @Override
    public String describe() {
        return getName();
    }
}

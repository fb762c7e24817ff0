package unnamed;

public abstract class SvgNode {
    public DataSource parent;

    public abstract String describe();
}

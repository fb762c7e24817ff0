package unnamed;

public abstract class BaseAction {
    public abstract void onApply(ActionHost host);
}

package unnamed;

public final class LongPressChecker {
    public Object target;
    public boolean longPressed;
}

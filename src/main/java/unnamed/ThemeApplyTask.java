package unnamed;

/**
 * A theme apply started from a view; the view is told when it is done.
 */
public final class ThemeApplyTask {
    public final Object view;

    public ThemeApplyTask(Object view) {
        this.view = view;
    }
}

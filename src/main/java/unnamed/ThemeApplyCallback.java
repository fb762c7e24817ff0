package unnamed;

/**
 * Reports the end of a theme apply to the view that started it.
 */
public final class ThemeApplyCallback {
    public final Object view;

    public ThemeApplyCallback(Object view) {
        this.view = view;
    }
}

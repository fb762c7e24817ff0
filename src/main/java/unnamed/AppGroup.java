package unnamed;

/**
 * A group of apps in the app drawer: its title, whether it is shown (state 1) or hidden, and
 * whether the user may change it.
 */
public final class AppGroup {
    public String title;
    public int state;
    public boolean editable;
    public boolean showControls;
}

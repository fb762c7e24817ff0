package unnamed;

/**
 * The one default context of job cancellers.
 */
public final class DispatchersHolder {
    public static final DispatchersHolder INSTANCE = new DispatchersHolder();

    private DispatchersHolder() {
    }
}

package unnamed;

/**
 * Carries a failure out of a dispatcher; throwable is the original cause.
 */
public final class WrappedException extends RuntimeException {
    public final Throwable throwable;

    public WrappedException(Throwable throwable) {
        super(throwable);
        this.throwable = throwable;
    }
}

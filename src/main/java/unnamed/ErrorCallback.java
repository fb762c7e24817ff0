package unnamed;

/**
 * The follow-up of an asynchronous load, holding its kind, owner and result slot.
 */
public final class ErrorCallback {
    public final int kind;
    public final Object owner;
    public final Object result;

    public ErrorCallback(int kind, Object owner, Object result) {
        this.kind = kind;
        this.owner = owner;
        this.result = result;
    }
}

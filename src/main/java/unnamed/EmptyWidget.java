package unnamed;

/**
 * A callback for work whose outcome nobody waits for: success and failure are both ignored.
 */
public final class EmptyWidget implements ViewCallback {
    public final int kind;

    public EmptyWidget(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}

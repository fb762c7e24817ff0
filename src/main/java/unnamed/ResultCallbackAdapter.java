/*
 * Forwards each payload received through callback method a to one of two static handlers, with
 * kind 0 choosing one and any other value the other. target is cast to the type that handler
 * takes, so a kind that does not match the target fails with ClassCastException.
 */
package unnamed;

public final class ResultCallbackAdapter implements com.ironsource.sdk.controller.l.b {

    public final int kind;

    public final Object target;

    public ResultCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void a(com.ironsource.qn payload) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                com.ironsource.sdk.controller.e.c((com.ironsource.sdk.controller.e) obj, payload);
                return;
            default:
                com.ironsource.wn.f((com.ironsource.wn) obj, payload);
                return;
        }
    }
}

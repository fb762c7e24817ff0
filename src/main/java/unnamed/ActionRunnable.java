/*
 * Defers one of two static calls on a stored target until run. Kind 0 picks one call and any other
 * kind value picks the other, so the choice is fixed when the object is built.
 */
package unnamed;

public final class ActionRunnable implements Runnable {

    public final int kind;

    public final com.ironsource.qm target;

    public ActionRunnable(com.ironsource.qm target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        com.ironsource.qm target = this.target;
        switch (i) {
            case 0:
                com.ironsource.qm.j(target);
                return;
            default:
                com.ironsource.qm.g(target);
                return;
        }
    }
}

/*
 * Runs one of six static operations of com.ironsource.id on a target object, chosen by an integer
 * code fixed at construction, so the choice can be handed to an executor or handler as a plain
 * Runnable.
 */
package unnamed;

public final class ActionRunnable3 implements Runnable {
    public final int action;
    public final com.ironsource.id target;

    public ActionRunnable3(com.ironsource.id target, int action)
    {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run()
    {
        int action = this.action;
        com.ironsource.id target = this.target;
        // Codes 0 to 4 each select one operation; any other value, including negative ones, falls
        // to the default branch.
        switch (action)
        {
            case 0:
                com.ironsource.id.M(target);
                return;
            case 1:
                com.ironsource.id.I(target);
                return;
            case 2:
                com.ironsource.id.N(target);
                return;
            case 3:
                com.ironsource.id.K(target);
                return;
            case 4:
                com.ironsource.id.L(target);
                return;
            default:
                com.ironsource.id.H(target);
        }
    }
}

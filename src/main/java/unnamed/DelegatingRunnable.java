/*
 * Runnable that defers one call on a com.ironsource ts/ps pair: mode 0 passes both to bt.k, any
 * other mode passes them to ct$a.c, so one class can be posted for either call.
 */
package unnamed;

import com.ironsource.ct$a;

public final class DelegatingRunnable implements Runnable {
    public final int mode;
    public final com.ironsource.ts target;
    public final com.ironsource.ps callback;

    public DelegatingRunnable(com.ironsource.ts target, com.ironsource.ps callback, int mode) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
            	com.ironsource.bt.k(target, callback);
                break;
            default:
            	ct$a.c(target, callback); 
                break;
        }
    }
}

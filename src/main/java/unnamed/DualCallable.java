/*
 * Callable that picks one of two actions by kind; both operands are typed as Object and are cast
 * only when call runs.
 */
package unnamed;

import android.content.Context;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;

import java.util.concurrent.Callable;

public final class DualCallable implements Callable {
    public final Object first;
    public final Object second;
    public final int kind;

    public DualCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws Exception {
        // Kind 0 passes first as a Supplier and second as a Callable to Callables.c. Any other
        // kind treats first as an ArrayPoolHolder and second as a Context and returns
        // obtain(context). A wrong pairing fails with ClassCastException at call time.
        switch (this.kind) {
            case 0:
                return Callables.c((Supplier)this.first, (Callable)this.second);
            default:
                Context context = (Context)this.second;
                return ((ArrayPoolHolder)this.first).obtain(context);
        }
    }
}

/*
 * Captures a status code, four ints and a Bundle when the task is built. run() later passes them
 * unchanged to owner.callback.onActivityLayout. Because it is a Runnable, the call can be handed
 * to any handler or executor.
 */
package unnamed;

import android.os.Bundle;

public final class LayoutCallbackRunnable implements Runnable {
    public final int arg3;
    public final int statusCode;
    public final Bundle extras;
    public final int arg1;
    public final int arg2;
    public final MediaCallbackHolder owner;
    public final int arg4;

    public LayoutCallbackRunnable(MediaCallbackHolder owner, int statusCode, int arg1, int arg2, int arg3, int arg4, Bundle extras) {
        this.owner = owner;
        this.statusCode = statusCode;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // Argument order is statusCode, arg1 to arg4, extras. The constructor parameter order maps
        // values to fields, not the field declaration order.
        owner.callback.onActivityLayout(this.statusCode, this.arg1, this.arg2, this.arg3, this.arg4, this.extras);
    }
}

/*
 * Wraps one named callback and its Bundle so it can run later, for instance when posted to another
 * thread; type 0 goes to extraCallback and any other type to onPostMessage.
 */
package unnamed;

import android.os.Bundle;

public final class CallbackRunnable2 implements Runnable {

    public final MediaCallbackHolder owner;
    public final String name;
    public final Bundle extras;
    public final int type;

    public CallbackRunnable2(MediaCallbackHolder owner, String name, Bundle extras, int type) {
        this.type = type;
        this.owner = owner;
        this.name = name;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // owner.callback is read when run executes, not when the runnable is built.
        switch (this.type) {
            case 0:
                this.owner.callback.extraCallback(this.name, this.extras);
                return;
            default:
                this.owner.callback.onPostMessage(this.name, this.extras);
                return;
        }
    }
}

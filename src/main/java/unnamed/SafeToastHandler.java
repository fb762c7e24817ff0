package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Stands in for a toast's own handler: messages go to delegate, and a toast whose window token is
 * already gone is dropped instead of crashing the app.
 */
public final class SafeToastHandler extends Handler {
    public final int kind;
    public Handler delegate;

    public SafeToastHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException ignored) {
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (delegate != null) {
            delegate.handleMessage(msg);
        }
    }
}

package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Callback put in front of the main thread's handler. Type 0 swallows the crash the system
 * schedules for a late foreground service (message 134) and lets every other message through.
 */
public final class HandlerCallback implements Handler.Callback {

    private static final int SCHEDULE_CRASH = 134;

    public final int type;

    public HandlerCallback(int type) {
        this.type = type;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return type == 0 && msg.what == SCHEDULE_CRASH;
    }
}

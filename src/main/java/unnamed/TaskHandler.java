package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import java.util.LinkedList;

/**
 * Runs queued tasks one after another on its looper. Each queue entry pairs a task with a number;
 * message 1 runs the first entry and, while entries remain, asks for the next.
 */
public final class TaskHandler extends Handler {
    public final LinkedList queue;

    public TaskHandler(Looper looper, LinkedList queue) {
        super(looper);
        this.queue = queue;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        Pair entry;
        synchronized (queue) {
            entry = (Pair) queue.peekFirst();
        }
        if (entry == null) {
            return;
        }
        ((Runnable) entry.first).run();
        synchronized (queue) {
            queue.removeFirst();
            if (!queue.isEmpty()) {
                sendEmptyMessage(1);
            }
        }
    }
}

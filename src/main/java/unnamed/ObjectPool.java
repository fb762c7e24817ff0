package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Reuses cleared lists.
 */
public final class ObjectPool {
    private final ArrayDeque<List> free = new ArrayDeque<>();

    public synchronized Object acquire() {
        List list = free.poll();
        return list != null ? list : new ArrayList();
    }

    public synchronized void release(List list) {
        list.clear();
        free.push(list);
    }
}

/*
 * Creates threads that each carry the same name and daemon flag, both fixed at construction.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory
    implements ThreadFactory
{

    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon)
    {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable)
    {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}

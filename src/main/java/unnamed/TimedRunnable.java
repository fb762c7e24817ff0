/*
 * Runnable base that carries a mutable delay and a repeat flag.
 */
package unnamed;

public abstract class TimedRunnable implements Runnable {

    public boolean repeat;
    public long delay;

    public TimedRunnable(long delay, boolean repeat) {
        this.delay = delay;
        this.repeat = repeat;
    }
}

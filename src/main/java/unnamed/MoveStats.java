/*
 * Plain mutable holder of timing counters and start and end time arrays, with no behavior.
 */
package unnamed;

public final class MoveStats {
    public long lastTime;
    public long count;
    public long totalTime;
    public long[] startTimes;
    public long[] endTimes;
    public long firstTime;
    public int errors;
}

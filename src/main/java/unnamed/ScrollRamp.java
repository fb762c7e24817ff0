package unnamed;

/**
 * Ramp of an edge auto-scroll: the value rises to 0.5 over rampUpDuration after startTime and,
 * once stopTime is set, goes from 1 - stopValue to 1 over rampDownDuration.
 */
public final class ScrollRamp {
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;
    public int rampUpDuration;
    public int rampDownDuration;
    public float deltaX;
    public float deltaY;

    public final float getValueAt(long currentTime) {
        if (currentTime < startTime) {
            return 0.0F;
        }
        if (stopTime < 0L || currentTime < stopTime) {
            return 0.5F * constrain((currentTime - startTime) / (float) rampUpDuration);
        }
        return (1.0F - stopValue) + stopValue * constrain((currentTime - stopTime) / (float) rampDownDuration);
    }

    private static float constrain(float value) {
        return value > 1.0F ? 1.0F : (value < 0.0F ? 0.0F : value);
    }
}

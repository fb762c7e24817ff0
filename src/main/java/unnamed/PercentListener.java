package unnamed;

/**
 * Told the battery level in percent.
 */
public interface PercentListener {
    void setPercent(int percent);
}

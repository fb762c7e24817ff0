/*
 * Answers whether the date at a given time, as a long, is enabled.
 */
package unnamed;

public interface AutoCompleteHelper {
    boolean isDateEnabled(long time);
}

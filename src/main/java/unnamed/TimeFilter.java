/*
 * Predicate over a long time value; implementors decide which times pass.
 */
package unnamed;

public interface TimeFilter {
    boolean accepts(long basicTime);
}

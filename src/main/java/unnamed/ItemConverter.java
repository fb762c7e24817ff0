/*
 * Declares a single conversion from a SourceItem to a TargetItem.
 */
package unnamed;

public interface ItemConverter {
    TargetItem convert(SourceItem source);
}

/*
 * Shared base type that ParseSuccess and ParseErrors both extend.
 */
package unnamed;

public abstract class ParseResult {
}

/*
 * Success outcome with no data; success is a shared instance.
 */
package unnamed;

public final class ParseSuccess extends ParseResult {
    public static final ParseSuccess success = new ParseSuccess();
}

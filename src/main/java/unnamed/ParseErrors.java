/*
 * Failure outcome of a parse, holding the given error messages.
 */
package unnamed;

import java.util.List;

public final class ParseErrors extends ParseResult {
    public final List<String> errors;

    public ParseErrors(List<String> errors) {
        this.errors = errors;
    }
}

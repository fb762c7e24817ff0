/*
 * A mutable holder for one IOException, set and read through its public field.
 */
package unnamed;

import java.io.IOException;

public final class ExceptionCatcher {
    public IOException exception;
}

/*
 * Wraps an IOException as an unchecked exception; both fields and the Throwable cause hold that
 * same exception.
 */
package unnamed;

import java.io.IOException;

public final class IoRuntimeException extends RuntimeException {
    public final IOException cause;
    public IOException storedCause;

    public IoRuntimeException(IOException iOException) {
        super((Throwable)iOException);
        this.cause = iOException;
        this.storedCause = iOException;
    }
}

/*
 * Declares reading an int and a short and skipping count units; each call can throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface StreamReader {
    int read3() throws IOException;
    short readShort() throws IOException;
    long skip(long count) throws IOException;
}

package unnamed;

import java.io.InputStream;

/**
 * A stream of resource content.
 */
public abstract class ContentInputStream extends InputStream {
}

package unnamed;

/**
 * A request addressed by a path.
 */
public class Request2 {
    public static final String SEPARATOR = "/";
}

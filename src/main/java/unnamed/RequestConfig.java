package unnamed;

/**
 * The key the next options request is made for.
 */
public final class RequestConfig {
    public static String key;

    public static void setKey(String requestKey) {
        key = requestKey;
    }
}

/*
 * Joins strings, but the argument order differs between overloads: concat(5, "n") gives "5n",
 * while join(5, "n") and concat(obj, p) put the second argument first, so join gives "n5".
 */
package unnamed;

public final class StringHelper {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    public static String concat(int value, String suffix) {
        return value + suffix;
    }

    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    public static String join(int value, String prefix) {
        return prefix + value;
    }
}

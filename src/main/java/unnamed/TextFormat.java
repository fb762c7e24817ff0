package unnamed;

public final class TextFormat {

    /**
     * The number between a prefix and a suffix, e.g. "Progress: " 37 "%" gives "Progress: 37%".
     */
    public static String wrapInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}

/*
 * Turns plain text into styled Unicode variants; styleText chooses by the Style's ordinal between
 * circled, squared, combining-mark, subscript and a default per-letter offset scheme. The default
 * scheme adds a letter's alphabet index to the style's upperBase or lowerBase, and a digit's value
 * to digitBase when it is set. mapStyledChar then replaces single letters that a style places
 * elsewhere. Character.toChars turns each resulting code point, which may lie above the Basic
 * Multilingual Plane, into one or two chars.
 */
package unnamed;

import java.util.HashMap;

/** @noinspection ALL */
public abstract class UnicodeStyler {

    /**
     * Filled once at class load and only read afterwards; the keys are lowercase letters and
     * digits.
     */
    public static final HashMap<Character, String> subscriptMap = new HashMap<>();

    static {
        new HashMap<>();
        for (int i = 0; i < 26; i++) {
            // The two strings are indexed in parallel, so the i-th letter maps to the i-th char of
            // the second string; positions that hold a plain letter map that letter to itself.
            subscriptMap.put("abcdefghijklmnopqrstuvwxyz".charAt(i), String.valueOf("\u2090bcd\u2091fg\u2095\u1d62\u2c7c\u2096\u2097\u2098\u2099\u2092\u209aq\u1d63\u209b\u209c\u1d64\u1d65w\u2093yz".charAt(i)));
        }
        for (int i = 0; i < 10; i++) {
            // Each digit maps to the one-char substring at the same index.
            subscriptMap.put("0123456789".charAt(i),
                    "\u2080\u2081\u2082\u2083\u2084\u2085\u2086\u2087\u2088\u2089".substring(i, i + 1));
        }
    }

    public static String styleText(String text, Style style) {
        // Empty input returns early; null input throws from isEmpty.
        if (text.isEmpty()) {
            return "";
        }
        // Dispatch depends on the enum's declaration order, so reordering the Style constants
        // changes which branch runs.
        switch (style.ordinal()) {
            case 9:
                return toCircled(text, false);
            case 10:
                return toCircled(text, true);
            case 11:
                return toSquared(text, false);
            case 12:
                return toSquared(text, true);
            case 13:
                return interleave(text, '\u0332');
            case 14:
                return interleave(text, '\u0333');
            case 15:
                return interleave(text, '\u0323');
            case 16:
                return interleave(text, '\u0330');
            case 17:
                // Subscript: characters without a mapping are kept as they are
                StringBuilder sb = new StringBuilder();
                for (char ch : text.toCharArray()) {
                    // Lowercasing first lets uppercase letters share the lowercase mappings, while
                    // characters without a mapping keep their original case.
                    Character lower = Character.toLowerCase(ch);
                    sb.append(subscriptMap.getOrDefault(lower, String.valueOf(ch)));
                }
                return sb.toString();
            default:
                StringBuilder sb2 = new StringBuilder();
                for (char ch2 : text.toCharArray()) {
                    int codePoint = ch2;
                    boolean append = false;
                    // Example: with upperBase U, 'C' gives U + 2 unless mapStyledChar overrides
                    // it; other characters, and digits when digitBase is null, are copied
                    // unchanged.
                    if (ch2 >= 'A' && ch2 <= 'Z') {
                        append = true;
                        codePoint = mapStyledChar(style, ch2, (ch2 - 'A') + style.upperBase);
                    } else if (ch2 >= 'a' && ch2 <= 'z') {
                        append = true;
                        codePoint = mapStyledChar(style, ch2, (ch2 - 'a') + style.lowerBase);
                    } else if (ch2 >= '0' && ch2 <= '9' && style.digitBase != null) {
                        append = true;
                        codePoint = style.digitBase + (ch2 - '0');
                    }
                    if (append) {
                        sb2.append(new String(Character.toChars(codePoint)));
                    } else {
                        sb2.append(ch2);
                    }
                }
                return sb2.toString();
        }
    }

    public static String interleave(String text, char combiningChar) {
        StringBuilder sb = new StringBuilder();
        for (char ch : text.toCharArray()) {
            // Each char is followed by the mark, so "ab" becomes a, mark, b, mark and the length
            // doubles.
            sb.append(ch);
            sb.append(combiningChar);
        }
        return sb.toString();
    }

    // Circled letters and digits; large selects the filled (negative) forms
    public static String toCircled(String text, boolean large) {
        StringBuilder sb = new StringBuilder();
        for (char ch : text.toCharArray()) {
            int base = 0;
            int code = ch;
            if (ch >= 'A' && ch <= 'Z') {
                // Example: 'B' gives 9398 + 1 = 9399, or 127313 when large; when large, both cases
                // share base 127312, so case is lost.
                base = large ? 127312 : 9398;
                code = (ch - 'A') + base;
            } else if (ch >= 'a' && ch <= 'z') {
                base = large ? 127312 : 9424;
                code = (ch - 'a') + base;
            } else if (ch >= '0' && ch <= '9') {
                if (large) {
                    // A digit's code adds the char value itself: '1' (49) gives 9263 + 49 = 9312,
                    // or 10053 + 49 = 10102 when large; '0' has its own value.
                    code = ch == '0' ? 9471 : 10053 + ch;
                } else {
                    code = ch == '0' ? 9450 : 9263 + ch;
                }
            }
            sb.append(new String(Character.toChars(code)));
        }
        return sb.toString();
    }

    // Squared letters; large selects the filled (negative) forms
    public static String toSquared(String text, boolean large) {
        StringBuilder sb = new StringBuilder();
        for (char ch : text.toCharArray()) {
            int base = 0;
            int code = ch;
            if (ch >= 'A' && ch <= 'Z') {
                // Both cases use the same base, so 'c' and 'C' both give 127280 + 2 = 127282, or
                // 127346 when large.
                base = large ? 127344 : 127280;
                code = (ch - 'A') + base;
            } else if (ch >= 'a' && ch <= 'z') {
                base = large ? 127344 : 127280;
                code = (ch - 'a') + base;
            }
            // The squared blocks have no digits, so digits and other characters stay as they are.
            sb.append(new String(Character.toChars(code)));
        }
        return sb.toString();
    }

    // Letters that live in the Letterlike Symbols block instead of the styled alphabets
    public static int mapStyledChar(Style style, char ch, int defaultCodePoint) {
        // Returns a fixed code point only for the listed style and letter pairs; any other pair
        // returns the caller's base-offset value, e.g. ITALIC 'h' gives 8462 instead of lowerBase
        // + 7.
        if (style == Style.ITALIC) {
            if (ch == 'h') {
                return 8462;
            }
        } else if (style == Style.SCRIPT) {
            if (ch == 'B') {
                return 8492;
            }
            if (ch == 'R') {
                return 8475;
            }
            if (ch == 'e') {
                return 8495;
            }
            if (ch == 'g') {
                return 8458;
            }
            if (ch == 'o') {
                return 8500;
            }
            if (ch == 'E') {
                return 8496;
            }
            if (ch == 'F') {
                return 8497;
            }
            if (ch == 'H') {
                return 8459;
            }
            if (ch == 'I') {
                return 8464;
            }
            if (ch == 'L') {
                return 8466;
            }
            if (ch == 'M') {
                return 8499;
            }
        } else if (style == Style.DOUBLE_STRUCK) {
            if (ch == 'C') {
                return 8450;
            }
            if (ch == 'H') {
                return 8461;
            }
            if (ch == 'N') {
                return 8469;
            }
            if (ch == 'Z') {
                return 8484;
            }
            switch (ch) {
                case 'P':
                    return 8473;
                case 'Q':
                    return 8474;
                case 'R':
                    return 8477;
            }
        } else if (style == Style.FRAKTUR) {
            if (ch == 'C') {
                return 8493;
            }
            if (ch == 'R') {
                return 8476;
            }
            if (ch == 'Z') {
                return 8488;
            }
            if (ch == 'H') {
                return 8460;
            }
            if (ch == 'I') {
                return 8465;
            }
        }
        return defaultCodePoint;
    }
}

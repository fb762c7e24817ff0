package unnamed;

import android.icu.text.AlphabeticIndex;

import java.util.Locale;

/**
 * Section labels for app titles, as the letters of the drawer's ruler: the alphabetic index
 * bucket of the title in the current locale, with English letters as fallback.
 */
public final class LabelHelper {

    private static LabelHelper instance;

    private final AlphabeticIndex.ImmutableIndex index;

    private LabelHelper() {
        index = new AlphabeticIndex(Locale.getDefault()).addLabels(Locale.ENGLISH).buildImmutableIndex();
    }

    public static synchronized LabelHelper getInstance() {
        if (instance == null) {
            instance = new LabelHelper();
        }
        return instance;
    }

    public String getLabel(String title) {
        if (title == null) {
            return "";
        }
        final String trimmed = title.trim();
        if (trimmed.isEmpty()) {
            return "";
        }
        final String label = index.getBucket(index.getBucketIndex(trimmed)).getLabel();
        if (label == null || label.isEmpty() || label.equals("\u2026")) {
            return trimmed.substring(0, 1).toUpperCase();
        }
        return label;
    }
}

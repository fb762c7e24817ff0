package unnamed;

import java.util.Arrays;
import java.util.Locale;

/**
 * Locales held in an array, for platforms without LocaleList.
 */
public final class FallbackLocaleList implements LocaleListImpl {
    private final Locale[] locales;

    public FallbackLocaleList(Locale[] locales) {
        this.locales = locales.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FallbackLocaleList && Arrays.equals(locales, ((FallbackLocaleList) obj).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }

    @Override
    public String toString() {
        return Arrays.toString(locales);
    }
}

package unnamed;

import android.os.LocaleList;

/**
 * Locales held in a platform LocaleList (API 24 and up).
 */
public final class PlatformLocaleList implements LocaleListImpl {
    private final LocaleList locales;

    public PlatformLocaleList(LocaleList locales) {
        this.locales = locales;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PlatformLocaleList && locales.equals(((PlatformLocaleList) obj).locales);
    }

    @Override
    public int hashCode() {
        return locales.hashCode();
    }

    @Override
    public String toString() {
        return locales.toString();
    }
}

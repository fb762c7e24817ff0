/*
 * Wraps an ordered list of locales behind LocaleListImpl. It uses the platform LocaleList on API
 * 24 and later, and an array-based fallback before that. Parsing a comma-separated tag string goes
 * through the same factory. Equality, hash code and text all delegate to the impl.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public final class LocaleListWrapper {
    /**
     * Shared instance returned for null or empty tag strings; it is built through forLocales, so
     * it gets the same impl choice as any other list.
     */
    public static final LocaleListWrapper sEmptyLocaleList = forLocales(new Locale[0]);
    public final LocaleListImpl impl;

    public static LocaleListWrapper forLocales(Locale... locales) {
        return Build.VERSION.SDK_INT >= 24 ? new LocaleListWrapper(new PlatformLocaleList(LocaleListHelper.createLocaleList(locales))) : new LocaleListWrapper(new FallbackLocaleList(locales));
    }

    public static LocaleListWrapper forLanguageTags(String tags) {
        if (tags != null && !tags.isEmpty()) {
            // The -1 limit keeps trailing empty parts. For example, "en,fr," yields three tags,
            // and the empty last one is still passed to Locale.forLanguageTag.
            String[] tagArray = tags.split(",", -1);
            Locale[] localeArray = new Locale[tagArray.length];
            for (int i = 0; i < localeArray.length; i++) {
                // reading the field makes sure LocaleTags is initialized
                int flags = LocaleTags.flags;
                localeArray[i] = Locale.forLanguageTag(tagArray[i]);
            }
            return forLocales(localeArray);
        }
        return sEmptyLocaleList;
    }

    public LocaleListWrapper(final LocaleListImpl locales) {
        this.impl = locales;
    }

    @Override
    public boolean equals(final Object obj) {
        // Null or any other type compares unequal; the instanceof test covers null.
        if (!(obj instanceof LocaleListWrapper)) {
            return false;
        }
        LocaleListWrapper localeList = (LocaleListWrapper) obj;
        return this.impl.equals(localeList.impl);
    }

    @Override
    public int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public String toString() {
        return this.impl.toString();
    }
}

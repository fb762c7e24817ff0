/*
 * Converts locale lists between Configuration and LocaleListCompat by round-tripping them through
 * language-tag strings, and copies changed locales between configurations.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleUtils {
    /**
     * Leaves targetConfig untouched when baseConfig and newConfig hold equal locale lists;
     * otherwise it copies both the list and the single legacy locale field from newConfig.
     */
    public static void copyLocales(Configuration baseConfig, Configuration newConfig, Configuration targetConfig) {
        if (!baseConfig.getLocales().equals(newConfig.getLocales())) {
            targetConfig.setLocales(newConfig.getLocales());
            targetConfig.locale = newConfig.locale;
        }
    }

    public static androidx.core.os.LocaleListCompat getLocale(Configuration configuration) {
        return androidx.core.os.LocaleListCompat.forLanguageTags(configuration.getLocales().toLanguageTags());
    }

    public static void setLocale(Configuration configuration, androidx.core.os.LocaleListCompat localeList) {
        configuration.setLocales(LocaleList.forLanguageTags(localeList.toLanguageTags()));
    }

    /**
     * Replaces the process-wide default LocaleList, which later default-locale lookups read.
     */
    public static void setDefaultLocale(androidx.core.os.LocaleListCompat localeList) {
        LocaleList.setDefault(LocaleList.forLanguageTags(localeList.toLanguageTags()));
    }
}

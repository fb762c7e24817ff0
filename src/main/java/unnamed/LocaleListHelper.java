package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListHelper {
    private LocaleListHelper() {
    }

    public static LocaleList createLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }
}

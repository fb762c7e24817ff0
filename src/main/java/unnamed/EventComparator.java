package unnamed;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/**
 * Orders picked by mode: 4 apps by launch count, most used first; 5 and 6 apps by last use,
 * latest first; 10 installed themes, newest file first; 11 calendar events, earliest start first. With a key extractor, entries are ordered
 * by the key it returns for each.
 */
public final class EventComparator implements Comparator {
    public final int mode;
    public final EventSortKeyExtractor extractor;

    public EventComparator(int mode) {
        this.mode = mode;
        this.extractor = null;
    }

    public EventComparator(EventSortKeyExtractor extractor) {
        this.mode = -1;
        this.extractor = extractor;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 4:
                return Integer.compare(((FavoriteEntry) b).count, ((FavoriteEntry) a).count);
            case 5:
            case 6:
                return Long.compare(((FavoriteEntry) b).updateTime, ((FavoriteEntry) a).updateTime);
            case 10:
                return Long.compare(((ThemeDataBeans) b).mThemeFileLastModified, ((ThemeDataBeans) a).mThemeFileLastModified);
            case 11:
                return Long.compare(((KeyedEntry) a).timestamp, ((KeyedEntry) b).timestamp);
            default: {
                Comparable first = (Comparable) ((Function1) extractor).invoke(a);
                Comparable second = (Comparable) ((Function1) extractor).invoke(b);
                if (first == null || second == null) {
                    return first == second ? 0 : (first == null ? -1 : 1);
                }
                return first.compareTo(second);
            }
        }
    }
}

package unnamed;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

/**
 * Orders picked by mode: 1 drawer folders by title, then id; 9 scored colours, highest score
 * first; 10 files, newest first; 25 themes, free before prime; 26 themes, new and hot tags first;
 * 29 colour boxes of the palette, largest volume first.
 */
public final class EntrySorter implements Comparator {
    public final int mode;

    public EntrySorter(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 1: {
                FolderInfo first = (FolderInfo) a;
                FolderInfo second = (FolderInfo) b;
                String firstTitle = first.title == null ? "" : first.title.toString();
                String secondTitle = second.title == null ? "" : second.title.toString();
                int byTitle = firstTitle.compareToIgnoreCase(secondTitle);
                return byTitle != 0 ? byTitle : Long.compare(first.id, second.id);
            }
            case 9:
                return Double.compare(((Number) ((Map.Entry) b).getValue()).doubleValue(), ((Number) ((Map.Entry) a).getValue()).doubleValue());
            case 10:
                return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
            case 25:
                return Boolean.compare(((ThemeDataBeans) a).primeFlag, ((ThemeDataBeans) b).primeFlag);
            case 26:
                return Integer.compare(((ThemeDataBeans) b).mNewHotType, ((ThemeDataBeans) a).mNewHotType);
            default:
                return Integer.compare(volume((ColorBox) b), volume((ColorBox) a));
        }
    }

    private static int volume(ColorBox box) {
        return (box.maxRed - box.minRed + 1) * (box.maxGreen - box.minGreen + 1) * (box.maxBlue - box.minBlue + 1);
    }
}

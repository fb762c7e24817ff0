package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of an icon pack chooser: where it shows (context, inflater) and what it lists (mode 1:
 * installed icon packs).
 */
public final class IconPackLoader {
    public Context context;
    public LayoutInflater inflater;
    public int mode;

    /** Whether an icon pack of the same package is already listed. */
    public static boolean contains(ArrayList<IconPackEntry2> list, IconPackEntry2 entry) {
        for (IconPackEntry2 listed : list) {
            if (listed.packageName.equals(entry.packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether an icon pack of the same package is already listed. */
    public static boolean containsEntry(List<IconPackEntry> list, IconPackEntry entry) {
        for (IconPackEntry listed : list) {
            if (listed.packageName.equals(entry.packageName)) {
                return true;
            }
        }
        return false;
    }
}

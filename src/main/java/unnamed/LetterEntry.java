/*
 * Wraps a ListItemData titled with one letter together with an original and a current index.
 * addLetters adds one entry per alphabet position found in the map, in A to Z order, and
 * toItemDataList strips entries back to their data.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class LetterEntry {
    public final ListItemData data;
    public int originalIndex;
    public int currentIndex;
    public LetterEntry(String title, int cur) {
        data = new ListItemData();
        data.title = title;
        data.selected = false;
        this.originalIndex = cur;
        this.currentIndex = cur;
    }

    public static void addLetters(LetterList result, HashMap<Integer, Integer> map) {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        for (int i = 0; i < 26; i++) {
            final boolean contains = map.containsKey(i);
            // Keys 0 to 25 stand for A to Z and the mapped value becomes both indices; for
            // example, 2 mapped to 7 adds C with index 7. Keys outside 0 to 25 are never looked
            // up.
            final int index = contains ? map.get(i) : -1;
            if (contains) result.add(new LetterEntry(letters.substring(i, i + 1), index));
        }
    }

    public static ArrayList<ListItemData> toItemDataList(LetterList l) {
        // Null input gives null; an empty list gives an empty list.
        if (l == null) return null;
        ArrayList<ListItemData> result = new ArrayList<>(l.size());
        for (Object e: l) {
            result.add(((LetterEntry) e).data);
        }

        return result;
    }
}

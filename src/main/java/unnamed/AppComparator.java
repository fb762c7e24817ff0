package unnamed;

import android.content.ComponentName;

import com.norsalix.draggablegridviewpager.DraggableGridViewPagerTestActivity;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;

/**
 * Orders drawer apps in an order the user chose. Kind 1: by position of the app's component in
 * items, apps not in it last by label. Kind 7: by the positions stored for the drawer order
 * editor; apps without one get the next free position and are queued to be stored.
 */
public final class AppComparator implements Comparator<Object> {
    public final int kind;
    public List items;
    private final DraggableGridViewPagerTestActivity editor;
    private final Collator collator = Collator.getInstance();

    public AppComparator(int kind) {
        this.kind = kind;
        this.editor = null;
    }

    public AppComparator(DraggableGridViewPagerTestActivity editor, int kind) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public int compare(Object first, Object second) {
        AppInfo2 a = (AppInfo2) first;
        AppInfo2 b = (AppInfo2) second;
        int result;
        if (kind == 7) {
            result = Integer.compare(storedPosition(a), storedPosition(b));
        } else {
            int indexA = items == null ? -1 : items.indexOf(a.componentName);
            int indexB = items == null ? -1 : items.indexOf(b.componentName);
            if (indexA < 0) {
                indexA = Integer.MAX_VALUE;
            }
            if (indexB < 0) {
                indexB = Integer.MAX_VALUE;
            }
            result = Integer.compare(indexA, indexB);
        }
        if (result == 0) {
            result = collator.compare(String.valueOf(a.title), String.valueOf(b.title));
        }
        return result;
    }

    private int storedPosition(AppInfo2 app) {
        ComponentName component = app.componentName;
        String name = component.flattenToString();
        TextRecord record = (TextRecord) editor.entryMap.get(name);
        if (record == null) {
            record = new TextRecord();
            record.name = name;
            record.value = String.valueOf(app.title);
            record.size = ++editor.maxPosition;
            editor.entryMap.put(name, record);
            editor.newEntries.add(record);
        }
        return record.size;
    }
}

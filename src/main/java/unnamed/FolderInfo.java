package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.preference.PreferenceManager;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * A folder on the desktop or in the dock (itemType 2, or -4 for the private folder) and the
 * shortcuts in it.
 */
public class FolderInfo extends ItemInfo {
    public final ArrayList<ItemInfo2> contents = new ArrayList<>();
    public final ArrayList listeners = new ArrayList();
    public boolean opened;
    public int color;
    public boolean coverEnabled;
    public boolean expanded;
    public boolean isFolderStyle;
    public boolean isLocked;
    public boolean persistent;
    public boolean stylePreview;
    public boolean customIconSet;
    public Bitmap customIcon;

    public FolderInfo() {
        itemType = 2;
    }

    public void add(ItemInfo2 item) {
        contents.add(item);
        for (Object listener : new ArrayList(listeners)) {
            ((FolderListener) listener).addItem(item);
        }
    }

    public void remove(ItemInfo2 item) {
        contents.remove(item);
        for (Object listener : new ArrayList(listeners)) {
            ((FolderListener) listener).removeItem(item);
        }
    }

    public void addListener(FolderListener listener) {
        listeners.add(listener);
    }

    /** Marks the folder as shown with its cover again. */
    public static void updateCoverPref(Context context, long folderId) {
        String covers = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_folder_make_cover_key", "");
        DeviceUtils.setFolderCoverKey(context, covers.replace(":" + folderId + ";", ""));
    }

    @Override
    public void addToContentValues(ContentValues values) {
        super.addToContentValues(values);
        values.put("title", title == null ? null : title.toString());
    }

    /** Set while the folder icon should show no preview of its contents. */
    public boolean hidePreview;
}

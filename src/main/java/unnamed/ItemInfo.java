/*
 * Holds an item's type, placement and size. A value of -1 marks placement that is not yet set.
 * addToContentValues writes these as database columns, and subclasses extend it with their own
 * columns. flattenBitmap turns an icon into PNG bytes for storage.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentValues;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * One row of the launcher's favorites table: what the item is (itemType), where it sits
 * (container, screen, cell) and how many cells it takes.
 */
public class ItemInfo {
    /**
     * Stays -1 until the item gets a database id.
     */
    public long id = -1;
    public int itemType;
    public long container = -1;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public int minSpanX = 1;
    public int minSpanY = 1;
    public int maxSpanX = -1;
    public int maxSpanY = -1;
    public int cellSpanX;
    public int cellSpanY;
    public int pixelWidth;
    public int pixelHeight;
    public int rank;
    public int widgetType;
    public int[] dropPosition;
    public CharSequence title;
    public AnalyticsTracker user = AnalyticsTracker.myUser();
    public AnalyticsTracker owner;

    public ComponentName getTargetComponent() {
        // The base item has no target; subclasses that start something override this.
        return null;
    }

    /**
     * Writes only type, placement and span; id, title and the other fields are left to the caller
     * or to subclasses.
     */
    public void addToContentValues(ContentValues values) {
        values.put("itemType", itemType);
        values.put("container", container);
        values.put("screen", screenId);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
    }

    public void clearViews() {
    }

    public static byte[] flattenBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The capacity is only a starting size: width × height × 4 bytes, so a 48×48 icon starts
        // at 9216.
        ByteArrayOutputStream out = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight() * 4);
        try {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
            // A failed write gives null, the same result as a null bitmap.
            return null;
        }
    }
}

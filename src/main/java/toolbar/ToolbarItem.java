package toolbar;

import android.graphics.Bitmap;

/**
 * One button of the notification toolbar: its icon and label, the operation a tap sends, the app
 * it opens (operation 10) and the ids of its slot in the notification layout.
 */
public class ToolbarItem {
    public final Bitmap icon;
    public final String label;
    public final int operation;
    public final String component;
    public final int parentViewId;
    public final int imageViewId;
    public final int textViewId;

    public ToolbarItem(Bitmap icon, String label, int operation, String component, int parentViewId, int imageViewId, int textViewId) {
        this.icon = icon;
        this.label = label;
        this.operation = operation;
        this.component = component;
        this.parentViewId = parentViewId;
        this.imageViewId = imageViewId;
        this.textViewId = textViewId;
    }
}

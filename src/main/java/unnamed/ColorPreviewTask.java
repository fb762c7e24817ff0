/*
 * Holds a context together with its content resolver, which is looked up once when the task is
 * made.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;

public final class ColorPreviewTask {
    public final Context context;
    public final ContentResolver resolver;

    public ColorPreviewTask(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }
}

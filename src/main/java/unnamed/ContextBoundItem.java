/*
 * Concrete subclass of ShortcutIconState that only forwards the context.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundItem extends ShortcutIconState {
    public ContextBoundItem(Context context) {
        super(context);
    }
}

/*
 * Wraps a CompatActionMode as a framework ActionMode through SupportActionModeWrapper and keeps
 * the wrapped object in wrappedMode for direct access.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.SupportActionModeWrapper;

public final class ActionModeWrapper extends SupportActionModeWrapper {
    public final CompatActionMode wrappedMode;

    public ActionModeWrapper(Context context, CompatActionMode wrappedMode) {
        super(context, wrappedMode);
        this.wrappedMode = wrappedMode;
    }
}

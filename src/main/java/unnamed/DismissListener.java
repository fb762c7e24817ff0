/*
 * On dismissal, resets the caller's one-element flag to false, so the owner holding the same array
 * sees that the dialog is no longer shown.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final boolean[] shownFlag;
    public final int type;

    public DismissListener(boolean[] shownFlag, int type) {
        this.shownFlag = shownFlag;
        this.type = type;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        shownFlag[0] = false;
    }
}

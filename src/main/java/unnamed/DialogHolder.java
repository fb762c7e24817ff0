/*
 * Holds one dialog reference, null until set.
 */
package unnamed;

import android.app.Dialog;

public final class DialogHolder {
    public Dialog dialog;
}

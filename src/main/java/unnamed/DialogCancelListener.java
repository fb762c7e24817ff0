package unnamed;

import android.content.DialogInterface;

/**
 * The negative button of a dialog: closes it and does nothing else.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package com.norsalix.kidzone;

import com.norsalix.launcher.dialog.TipDialog;

/**
 * Closes the password dialog and runs its action once the answer is right.
 */
public class VerifyDialogListener implements PasswordPadView.OnVerifyListener {
    private final KidZoneActivity activity;
    private final UnlockDialogAction action;
    private final TipDialog dialog;

    public VerifyDialogListener(KidZoneActivity activity, UnlockDialogAction action, TipDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onVerified() {
        dialog.dismiss();
        if (action != null) {
            action.run();
        }
    }
}

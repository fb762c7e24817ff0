/*
 * Click listener for the theme preview screen. Type 0 applies the theme at once. Any other type
 * first shows a Material confirmation dialog, styled by ThemeUtils.getDialogTheme, whose OK button
 * runs ClickAction 19 on the activity and whose cancel button uses DismissClickListener 8.
 */
package unnamed;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.norsalix.launcher.cool.R;

public final class ThemePreviewClickListener implements View.OnClickListener {
    public final int type;
    public final ThemePreviewActivity activity;

    public ThemePreviewClickListener(ThemePreviewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ThemePreviewActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.applyTheme();
                return;
            default:
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity, ThemeUtils.getDialogTheme(activity));
                alertDialogBuilder.setMessage(R.string.theme_uninstall_confirm_msg).setPositiveButton(android.R.string.ok, new ClickAction(activity, 19)).setNegativeButton(R.string.cancel, new DismissClickListener(8));
                alertDialogBuilder.show();
                return;
        }
    }
}

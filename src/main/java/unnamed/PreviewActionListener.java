package unnamed;

import android.content.DialogInterface;

import com.iconlib.edit.studio.MainActivity;

/**
 * The buttons of the icon studio's preview: kind 0 applies the open pack (MainActionListener's
 * apply), any other kind closes the preview.
 */
public final class PreviewActionListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public PreviewActionListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            new MainActionListener(activity, 7).onClick(null);
        }
        dialog.dismiss();
    }
}

package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.IconConfig;
import com.norsalix.launcher.cool.R;

/**
 * The icon studio's preview (MainActionListener's action 3): the icon of the app in view, large,
 * under the open pack's title. Its buttons run primaryAction (apply) and secondaryAction (close).
 */
public final class IconPreviewDialog extends DialogFragment {
    public DialogInterface.OnClickListener primaryAction;
    public DialogInterface.OnClickListener secondaryAction;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MainActivity activity = (MainActivity) requireActivity();
        ImageView icon = new ImageView(activity);
        icon.setImageDrawable(activity.getBinding().previewImage.getDrawable());
        IconConfig config = activity.currentIconConfig.getValue();
        return new AlertDialog.Builder(activity)
                .setTitle(config != null ? config.getTitle() : null)
                .setView(icon)
                .setPositiveButton(R.string.apply, primaryAction)
                .setNegativeButton(R.string.cancel, secondaryAction)
                .create();
    }
}

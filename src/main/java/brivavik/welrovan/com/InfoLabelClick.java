/*
 * Shows a dialog with the points info title and text. Its OK button has no listener, so tapping it
 * only closes the dialog.
 */
package brivavik.welrovan.com;

import android.app.AlertDialog;
import android.view.View;

import com.norsalix.launcher.cool.R;

public class InfoLabelClick implements View.OnClickListener {
    private final BrivaVikActivity activity;

    public InfoLabelClick(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.points_info_title)
                .setMessage(R.string.points_info)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

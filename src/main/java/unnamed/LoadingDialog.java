package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A spinner shown while the store is asked for prices or a purchase is prepared. It cannot be
 * dismissed by the user.
 */
public final class LoadingDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        final ProgressBar progressBar = new ProgressBar(requireContext());
        final int padding = (int) (24 * getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        return new AlertDialog.Builder(requireContext()).setView(progressBar).create();
    }
}

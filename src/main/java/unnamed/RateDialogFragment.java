/*
 * A rating dialog whose layout, given by id, must contain the rate and latter views; both buttons
 * close the dialog.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.norsalix.launcher.cool.R;

/**
 * Asks the user to rate the app. Going to rate records hasGotoRate, which stops the prompt for
 * good; later only closes it.
 */
public final class RateDialogFragment extends DialogFragment {

    public RateDialogFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.rate).setOnClickListener(v -> {
            // Saved before any store page opens, so the flag stands even when the user backs out
            // of the store.
            ActivityUtils.getPrefs(requireContext()).edit().putBoolean("hasGotoRate", true).apply();
            String packageName = requireContext().getPackageName();
            // The market scheme opens the store app; when no app handles it,
            // ActivityNotFoundException sends the user to the store's web page instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
            dismiss();
        });
        view.findViewById(R.id.latter).setOnClickListener(v -> dismiss());
    }
}

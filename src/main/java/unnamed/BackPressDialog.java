package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet dialog whose back presses go through a dispatcher, so that panels shown inside it
 * can close themselves first.
 */
public final class BackPressDialog extends BottomSheetDialog {

    private final RequestDispatcher dispatcher = new RequestDispatcher(super::onBackPressed);

    public BackPressDialog(Context context, int theme) {
        super(context, theme);
    }

    public RequestDispatcher getOnBackPressedDispatcher() {
        return dispatcher;
    }

    @Override
    public void onBackPressed() {
        dispatcher.onBackPressed();
    }
}

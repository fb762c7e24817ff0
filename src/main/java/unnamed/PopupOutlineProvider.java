package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.norsalix.launcher.popup.ArrowPopup;

/**
 * Outline of a popup while no reveal runs: kind 0 is the popup's full bounds with its rounded
 * corners.
 */
public final class PopupOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final ArrowPopup popup;

    public PopupOutlineProvider(int kind, ArrowPopup popup) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), popup.cornerRadius);
    }
}

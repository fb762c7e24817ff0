package unnamed;

import android.content.DialogInterface;

import com.midelor.colorpicker.ColorPickerLayout;

/**
 * Takes the color set in the advanced picker (ClickDispatcher 15) into the color picker page when
 * the dialog is confirmed.
 */
public final class OnColorConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ColorPickerFragment fragment;
    public final ColorPickerLayout layout;

    public OnColorConfirmListener(int kind, ColorPickerFragment fragment, ColorPickerLayout layout) {
        this.kind = kind;
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.currentColor = layout.getColor();
    }
}

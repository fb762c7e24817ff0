/*
 * A dialog with a single-line field holding the first hex code of the caller's colour fill. The
 * text colour follows each edit and turns red while the text does not parse. OK parses the trimmed
 * text and writes it back into the list that getHexCode returned, replacing the first code or
 * adding one when the list is empty. Cancel leaves the list as it was. The caller must set
 * colorInfo before the dialog is created.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.iconlib.edit.studio.bean.ColorInfo;

import java.util.List;
import java.util.Locale;

/**
 * Edits the first colour of colorInfo as a "#RRGGBB" code. Mode 0 edits a plain colour fill.
 */
public class ColorSelectFragment extends DialogFragment {
    public int mode;
    public ColorInfo colorInfo;
    public SelectionCallback callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog that the system recreates without the colorInfo its caller sets closes.
        if (colorInfo == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        EditText input = new EditText(requireContext());
        input.setSingleLine(true);
        // The list is read once, and the OK handler writes into this same reference.
        List<String> codes = colorInfo.getHexCode();
        if (!codes.isEmpty()) {
            input.setText(codes.get(0));
            // The watcher is added only after setText, so the starting colour is shown here by
            // hand.
            showColor(input, codes.get(0));
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showColor(input, s.toString());
            }
        });
        return new AlertDialog.Builder(requireContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String code = input.getText().toString().trim();
                    try {
                        int color = Color.parseColor(code);
                        // Masking keeps only the RGB bits, so alpha is dropped. For example,
                        // "#80FF0000" parses to 0x80FF0000 and is stored as "#FF0000", and the
                        // name "red" is stored as "#FF0000" too.
                        String hex = String.format(Locale.US, "#%06X", color & 0xFFFFFF);
                        if (codes.isEmpty()) {
                            codes.add(hex);
                        } else {
                            codes.set(0, hex);
                        }
                    } catch (IllegalArgumentException e) {
                        // Not a colour code: the fill stays as it was.
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * The text is trimmed before parsing, as it is on OK, so the preview colour and the saved
     * result agree on padded input.
     */
    private static void showColor(EditText input, String code) {
        try {
            input.setTextColor(Color.parseColor(code.trim()));
        } catch (IllegalArgumentException e) {
            input.setTextColor(Color.RED);
        }
    }
}

/*
 * Watches an EditText and passes the range each edit inserted to hh0.a(). A static helper
 * reprocesses a whole field while keeping its selection. All the work happens in onTextChanged.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    /**
     * Created on the first edit that needs it and reused for every later edit.
     */
    public zh0 emojiInputHandler;

    /**
     * The constructor sets this to true. While it is false, onTextChanged does nothing.
     */
    public boolean enabled;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText localEditText = this.editText;
        // Work is done only outside the layout editor, while enabled, when hh0.k is set, when the
        // edit did not shrink the text and when the text is Spannable. Example: deleting three
        // characters gives before 3 and count 0, so nothing happens.
        if ((!localEditText.isInEditMode()) && (this.enabled) &&
                (hh0.k != null) && (before <= count) && ((s instanceof Spannable))) {
            // The value from b() picks the path. A value of 1 processes start to start + count, 0
            // or 3 falls through to the f call, and any other value returns.
            int i = hh0.a().b();
            if (i != 0) {
                if (i == 1) {
                    hh0.a().e((Spannable)s, start, start + count);
                    return;
                }
                if (i != 3) {
                    return;
                }
            }
            hh0 localhh0 = hh0.a();
            if (this.emojiInputHandler == null) {
                this.emojiInputHandler = new zh0(localEditText);
            }
            localhh0.f(this.emojiInputHandler);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Do nothing
    }

    /**
     * Only option 1 on a field attached to a window does anything. The whole text is reprocessed,
     * and then the saved selection is restored. If only one end was valid, it becomes a cursor
     * there.
     */
    public static void reprocessEditable(EditText editText, int option) {
        if ((option == 1) && (editText != null) && editText.isAttachedToWindow()) {
            Editable editable = editText.getEditableText();
            int selStart = Selection.getSelectionStart(editable);
            int selEnd = Selection.getSelectionEnd(editable);
            hh0 emojiInstance = hh0.a();
            // A null editable is processed over the range 0 to 0.
            emojiInstance.e(editable, 0, (editable == null) ? 0 : editable.length());
            if ((selStart >= 0) && (selEnd >= 0)) {
                Selection.setSelection(editable, selStart, selEnd);
            } else if (selStart >= 0) {
                Selection.setSelection(editable, selStart);
            } else if (selEnd >= 0) {
                Selection.setSelection(editable, selEnd);
            }
        }
    }
}

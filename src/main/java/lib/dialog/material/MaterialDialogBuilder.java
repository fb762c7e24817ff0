/*
 * Collects string ids, a theme, a listener and a cancelable flag through chained setters, then
 * builds and shows an AlertDialog in show(). An id of 0 means not set, so that title, message or
 * button is left out.
 */
package lib.dialog.material;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds a title/message dialog with a positive and a negative button.
 */
public class MaterialDialogBuilder {
    private final Context context;
    private DialogTheme theme = DialogTheme.LIGHT;
    /**
     * String resource ids; the default 0 leaves the part out of the dialog.
     */
    private int title;
    private int message;
    private int positiveText;
    private int negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private boolean cancelable = true;

    public MaterialDialogBuilder(Context context) {
        this.context = context;
    }

    public MaterialDialogBuilder setTheme(DialogTheme theme) {
        this.theme = theme;
        return this;
    }

    public MaterialDialogBuilder setTitle(int title) {
        this.title = title;
        return this;
    }

    public MaterialDialogBuilder setMessage(int message) {
        this.message = message;
        return this;
    }

    public MaterialDialogBuilder setPositiveText(int positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public MaterialDialogBuilder setNegativeText(int negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public MaterialDialogBuilder setPositiveClickListener(DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public MaterialDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialog show() {
        // The theme's style resource goes to the AlertDialog builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme.themeResId);
        if (title != 0) {
            builder.setTitle(title);
        }
        if (message != 0) {
            builder.setMessage(message);
        }
        if (positiveText != 0) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != 0) {
            // No listener is passed, so the negative button only closes the dialog.
            builder.setNegativeButton(negativeText, null);
        }
        builder.setCancelable(cancelable);
        // Builds and shows in one step and returns the dialog so the caller can close it later.
        return builder.show();
    }
}

package common.base.extra.dialogs;

import android.content.DialogInterface;
import android.preference.Preference;

import com.norsalix.launcher.dialog.CustomDialogBuilder;

/**
 * Small helpers for the settings dialogs.
 */
public final class DialogHelper {

    /** Shows a value with its unit as the summary, e.g. 125 and "%" as "125%". */
    public static void setValueSummary(int value, String unit, Preference preference) {
        preference.setSummary(value + unit);
    }

    public static void showWithButtons(CustomDialogBuilder builder, int positiveTextId,
                                       DialogInterface.OnClickListener positiveListener,
                                       int negativeTextId, DialogInterface.OnClickListener negativeListener) {
        builder.setPositiveButton(positiveTextId, positiveListener);
        builder.setNegativeButton(negativeTextId, negativeListener);
        builder.show();
    }
}

/*
 * A ListPreference whose dialog shows single-choice rows with no OK button. A row tap goes to
 * DialogActionListener mode 5. A positive click saves the entry value at clickedIndex, but only if
 * the change listener accepts it.
 */
package com.norsalix.launcher.setting.sub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.util.AttributeSet;

import unnamed.DialogActionListener;

/**
 * Font choice. Each value is stored as "name;style;source;package;assetPath;", the form
 * ThemeFontHelper reads. Tapping a row picks it and closes the dialog at once.
 */
public class FontListPreference extends ListPreference {
    public int clickedIndex = -1;

    public FontListPreference(Context context) {
        super(context);
    }

    public FontListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // If no value is stored or none matches, the index is -1 and no row starts checked.
        clickedIndex = findIndexOfValue(getValue());
        builder.setSingleChoiceItems(getEntries(), clickedIndex, new DialogActionListener(this, 5));
        builder.setPositiveButton(null, null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (which == DialogInterface.BUTTON_POSITIVE && clickedIndex >= 0 && getEntryValues() != null) {
            String value = getEntryValues()[clickedIndex].toString();
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }

    /**
     * This is left empty so ListPreference's own save on close does not run; onClick is the only
     * place a value is stored.
     */
    @Override
    protected void onDialogClosed(boolean positiveResult) {
    }
}

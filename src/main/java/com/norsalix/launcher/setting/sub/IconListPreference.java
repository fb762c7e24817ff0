/*
 * A DialogPreference that keeps its own entries, values and current value instead of extending
 * ListPreference. The dialog checks the row that matches currentValue and routes row taps to
 * ClickAction mode 7. A positive click passes the value at checkedIndex through the change
 * listener and then to setCurrentValue, which writes storage and refreshes the view. Instance
 * state carries the value only when the preference is not persistent.
 */
package com.norsalix.launcher.setting.sub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.text.TextUtils;
import android.util.AttributeSet;

import unnamed.ClickAction;

/**
 * Single-choice list preference. Tapping a row stores its value at once and closes the dialog;
 * the change listener can veto it.
 */
public class IconListPreference extends DialogPreference {
    public CharSequence[] entries;
    public CharSequence[] entryValues;
    public String currentValue;
    public int checkedIndex = -1;

    public IconListPreference(Context context) {
        this(context, null);
    }

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indexes 0 and 1 of the TypedArray follow the order of the attribute array passed in.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries, android.R.attr.entryValues});
        entries = a.getTextArray(0);
        entryValues = a.getTextArray(1);
        a.recycle();
    }

    public void setCurrentValue(String value) {
        currentValue = value;
        // persistString writes only when the preference is persistent; notifyChanged makes the
        // preference redraw.
        persistString(value);
        notifyChanged();
    }

    /**
     * The scan runs from the end, so with duplicate values the last match wins: values
     * {"a","b","a"} give 2 for "a". A null input or missing values give -1.
     */
    public int indexOfValue(String value) {
        if (value != null && entryValues != null) {
            for (int i = entryValues.length - 1; i >= 0; i--) {
                if (TextUtils.equals(entryValues[i], value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        checkedIndex = indexOfValue(currentValue);
        builder.setSingleChoiceItems(entries, checkedIndex, new ClickAction(this, 7));
        builder.setPositiveButton(null, null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (which == DialogInterface.BUTTON_POSITIVE && checkedIndex >= 0 && entryValues != null) {
            String value = entryValues[checkedIndex].toString();
            if (callChangeListener(value)) {
                setCurrentValue(value);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // On restore the persisted string is used, falling back to currentValue, which is still
        // null the first time. Otherwise the XML default from onGetDefaultValue is used.
        setCurrentValue(restoreValue ? getPersistedString(currentValue) : (String) defaultValue);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // A persistent preference gets its value back from storage, so only the base state is
        // saved.
        if (isPersistent()) {
            return superState;
        }
        SavedState state = new SavedState(superState);
        state.value = currentValue;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only an exact SavedState carries a value; anything else, including null, goes straight
        // to the base class.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setCurrentValue(savedState.value);
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new IconListSavedStateCreator();
        public String value;

        public SavedState(Parcel source) {
            super(source);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(value);
        }
    }
}

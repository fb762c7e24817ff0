/*
 * Keeps one string value chosen from parallel arrays: entries gives the labels and entryValues the
 * stored values, both read from the android:entries and android:entryValues attributes, while the
 * icon, summary and tag arrays and the prime flags are public for the row adapter to use. A click
 * finds the index of currentValue and opens a Material dialog whose rows come from
 * WidgetListAdapter. A picked row goes through the change listener before setCurrentValue persists
 * it and notifies. Loading the initial value and restoring instance state also go through
 * setCurrentValue, so each of these paths writes the value back to storage.
 */
package com.norsalix.launcher.setting.sub;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import unnamed.WidgetListAdapter;

/**
 * Single-choice list preference whose rows can show an icon, a summary and a prime badge.
 */
public class IconListPreference2 extends DialogPreference {
    public CharSequence[] entries;
    public CharSequence[] entryValues;
    public Drawable[] entryIcons;
    public CharSequence[] summaries;
    public CharSequence[] entryTags;
    public boolean showPrimeIcons;
    public boolean primeEnabled;
    /**
     * Index of currentValue in entryValues, recomputed on each click before the dialog is built;
     * -1 when nothing matches.
     */
    public int selectedIndex = -1;
    public String currentValue;

    public IconListPreference2(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries, android.R.attr.entryValues});
        entries = a.getTextArray(0);
        entryValues = a.getTextArray(1);
        a.recycle();
    }

    /**
     * Updates the field and the stored preference, then notifyChanged so the preference's shown
     * view is refreshed.
     */
    public void setCurrentValue(String value) {
        currentValue = value;
        persistString(value);
        notifyChanged();
    }

    /**
     * Scans from the last entry down, so with duplicate values the highest index wins: for
     * {"a","b","a"} and "a" it returns 2. A null value or null entryValues gives -1.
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
    protected void onClick() {
        selectedIndex = indexOfValue(currentValue);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
        builder.setTitle(getDialogTitle())
                .setAdapter(new WidgetListAdapter(this, builder), (dialog, which) -> {
                    // which is the clicked row's position, used directly as an index into
                    // entryValues, so the adapter's rows must line up with that array.
                    String value = entryValues[which].toString();
                    // A listener that returns false vetoes the change; the dialog still closes
                    // either way.
                    if (callChangeListener(value)) {
                        setCurrentValue(value);
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The default value is read as a string from the declaring attribute.
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // currentValue is the fallback when nothing is persisted; whichever branch is taken is
        // written back through setCurrentValue.
        setCurrentValue(restoreValue ? getPersistedString(currentValue) : (String) defaultValue);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // A persistent preference gets its value back from storage, so only a non-persistent one
        // carries currentValue in the saved state.
        if (isPersistent()) {
            return superState;
        }
        SavedState state = new SavedState(superState);
        state.value = currentValue;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // An exact class match, so a state of any other class, subclasses included, goes to the
        // superclass unchanged.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // The restored value is re-applied through setCurrentValue, which also persists it.
        setCurrentValue(savedState.value);
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new IconListPreference2SavedStateCreator();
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

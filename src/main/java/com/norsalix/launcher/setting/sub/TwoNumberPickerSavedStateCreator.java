/*
 * Rebuilds TwoNumberPickerPreference.SavedState from a parcel. The SavedState constructor reads
 * its own part first, then one string is read into value, so that string must have been written
 * last.
 */
package com.norsalix.launcher.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

public final class TwoNumberPickerSavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        TwoNumberPickerPreference.SavedState result = new TwoNumberPickerPreference.SavedState(in);
        result.value = in.readString();
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return new TwoNumberPickerPreference.SavedState[size];
    }
}

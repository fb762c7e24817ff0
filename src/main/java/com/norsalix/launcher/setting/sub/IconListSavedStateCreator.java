/*
 * Rebuilds IconListPreference.SavedState from a parcel. The SavedState constructor reads its own
 * part first, then one string is read into value, so that string must come last in the parcel.
 */
package com.norsalix.launcher.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

public final class IconListSavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IconListPreference.SavedState result = new IconListPreference.SavedState(parcel);
        result.value = parcel.readString();
        return result;
    }

    @Override
    public final Object[] newArray(int i) {
        return new IconListPreference.SavedState[i];
    }
}

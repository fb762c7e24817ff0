/*
 * Rebuilds IconListPreference2.SavedState from a parcel. The SavedState constructor reads its own
 * part first, then one string is read into value, so that string must have been written last.
 */
package com.norsalix.launcher.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

public final class IconListPreference2SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IconListPreference2.SavedState savedState = new IconListPreference2.SavedState(parcel);
        savedState.value = parcel.readString();
        return savedState;
    }

    @Override
    public final Object[] newArray(int i) {
        return new IconListPreference2.SavedState[i];
    }
}

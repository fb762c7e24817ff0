/*
 * Rebuilds DraggableGridViewPager.SavedState from a Parcel, reading currentPage as an int after
 * the SavedState constructor has read its own part. The writer must therefore use that same order.
 */
package com.norsalix.draggablegridviewpager;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel inParcel) {
        DraggableGridViewPager.SavedState newSavedState =  new DraggableGridViewPager.SavedState(inParcel);
        newSavedState.currentPage = inParcel.readInt();
        return newSavedState;
    }

    public final Object[] newArray(int num) {
        return new DraggableGridViewPager.SavedState[num];
    }
}

/*
 * Rebuilds items through MagicFingerItem's Parcel constructor whatever type was given. newArray
 * returns an array of nulls of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lib.liveeffect.fingerslideanim.MagicFingerItem;

/**
 * Parcel creator of MagicFingerItem (type 25).
 */
public final class ParcelCreatorFactory implements Parcelable.Creator<MagicFingerItem> {
    public final int type;

    public ParcelCreatorFactory(int type) {
        this.type = type;
    }

    @Override
    public MagicFingerItem createFromParcel(Parcel parcel) {
        return new MagicFingerItem(parcel);
    }

    @Override
    public MagicFingerItem[] newArray(int size) {
        return new MagicFingerItem[size];
    }
}

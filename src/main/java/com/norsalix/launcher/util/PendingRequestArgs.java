package com.norsalix.launcher.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a request started for a result (e.g. binding or configuring a widget) needs when the result
 * comes back: the request's number and its object.
 */
public class PendingRequestArgs {
    public final int arg1;
    public final Parcelable object;

    public PendingRequestArgs(Parcel parcel) {
        this.arg1 = parcel.readInt();
        this.object = parcel.readParcelable(PendingRequestArgs.class.getClassLoader());
    }
}

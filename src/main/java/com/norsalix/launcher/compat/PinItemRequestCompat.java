/*
 * Wraps the platform pin request so it can travel in a Parcel. Writing stores only the wrapped
 * object, and reading goes through the shared creator.
 */
package com.norsalix.launcher.compat;

import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreators;

/**
 * A request from an app to pin a shortcut to the launcher, as carried between activities.
 */
public final class PinItemRequestCompat implements Parcelable {
    private final Parcelable request;

    public PinItemRequestCompat(Parcelable request) {
        this.request = request;
    }

    /**
     * Precondition: the wrapped object must be a LauncherApps.PinItemRequest, or this cast throws
     * ClassCastException.
     */
    public ShortcutInfo getShortcutInfo() {
        return ((LauncherApps.PinItemRequest) request).getShortcutInfo();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(request, flags);
    }

    public static final Parcelable.Creator<PinItemRequestCompat> CREATOR = new ParcelableCreators(7);
}

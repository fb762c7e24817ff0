/*
 * Describes one finger effect: drawable resource ids or data strings for its sprites, a type
 * number that FingerSlideAnimView maps to a motion preset, a name used for lookup, and a preview
 * url passed along when data bitmaps are loaded. It can be written to a Parcel and rebuilt from
 * one.
 */
package com.lib.liveeffect.fingerslideanim;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.Arrays;

import unnamed.ParcelCreatorFactory;
import unnamed.StringUtils;

@Keep
public class MagicFingerItem implements Parcelable {
    @Keep
    public static final Creator<MagicFingerItem> CREATOR = new ParcelCreatorFactory(25);
    private int imageID;
    private int[] resourcesIDs;
    private int type;
    private String name = "";
    private String[] data;
    private String previewUrl;

    /**
     * Reads the fields in the order writeToParcel writes them, so changing one side alone
     * scrambles them; previewUrl is not in the parcel and comes back null, and name can come back
     * null.
     */
    public MagicFingerItem(Parcel parcel) {
        imageID = parcel.readInt();
        resourcesIDs = parcel.createIntArray();
        type = parcel.readInt();
        name = parcel.readString();
        data = parcel.createStringArray();
    }

    public MagicFingerItem() {}

    /**
     * Items built this way get type 1.
     */
    public MagicFingerItem(int imageID, int[] resourcesIDs) {
        this(imageID, resourcesIDs, 1);
    }

    public MagicFingerItem(int imageID, int[] resourcesIDs, int type) {
        this.imageID = imageID;
        this.resourcesIDs = resourcesIDs;
        this.type = type;
    }

    public String[] getData() {
        return data;
    }

    public int getImageID() {
        return imageID;
    }

    public String getName() {
        return name;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int[] getResourcesIDs() {
        return resourcesIDs;
    }

    public int getType() {
        return type;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setResourcesIDs(int[] resourcesIDs) {
        this.resourcesIDs = resourcesIDs;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The type is printed under the label style.
        return StringUtils.appendField(new StringBuilder("MagicFingerItem{imageID=").append(imageID).append(", resourcesIDs=").append(Arrays.toString(resourcesIDs)).append(", style=").append(type).append(", name='").append(name).append("', data="), Arrays.toString(data), '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(imageID);
        parcel.writeIntArray(resourcesIDs);
        parcel.writeInt(type);
        parcel.writeString(name);
        parcel.writeStringArray(data);
    }
}

/*
 * A single Parcelable.Creator class serves fifteen concrete types, chosen by the code given to the
 * constructor. createFromParcel either hands the parcel to the type's parcel constructor,
 * delegates to another creator, or reads primitives in a fixed order. newArray returns a typed
 * array for the same code. A code outside 0 to 14 gives null from createFromParcel and a plain
 * Parcelable array from newArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ObservableShort;
import androidx.versionedparcelable.ParcelImpl;

import com.android.customization.picker.data.config.WidgetConfig;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.midelor.clean.model.ProcFile;
import com.midelor.clean.model.Stat;
import com.midelor.clean.model.Statm;
import com.midelor.clean.model.Status;
import com.norsalix.launcher.compat.PinItemRequestCompat;
import com.norsalix.launcher.util.PendingRequestArgs;
import com.norsalix.launcher.widget.WidgetAddFlowHandler;

/**
 * One Creator serves many Parcelable types, selected by type. createFromParcel and newArray must
 * map each type to the same class.
 */
public final class ParcelableCreators implements Parcelable.Creator {
    /**
     * Codes 0 to 14 each name one type; the code never changes after construction, so one instance
     * always decodes the same type.
     */
    public final int type;

    public ParcelableCreators(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 6:
                return new PendingRequestArgs(parcel);
            case 5:
                // Code 5 delegates to the ParcelImpl creator from versioned parcelables instead of
                // constructing the object here.
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 0: {
                ObservableDouble observableDouble = new ObservableDouble();
                // Each observable wrapper carries only its single value, so the writer must have
                // written exactly one primitive of the matching kind.
                observableDouble.set(parcel.readDouble());
                return observableDouble;
            }
            case 1: {
                ObservableFloat observableFloat = new ObservableFloat();
                observableFloat.set(parcel.readFloat());
                return observableFloat;
            }
            case 2: {
                ObservableInt observableInt = new ObservableInt();
                observableInt.set(parcel.readInt());
                return observableInt;
            }
            case 3: {
                ObservableLong observableLong = new ObservableLong();
                observableLong.set(parcel.readLong());
                return observableLong;
            }
            case 4: {
                ObservableShort observableShort = new ObservableShort();
                // A short travels as an int because Parcel has no short reader; the cast keeps the
                // low 16 bits, so 65537 reads back as 1.
                observableShort.set((short) parcel.readInt());
                return observableShort;
            }
            case 7:
                // The nested Parcelable is read with a null ClassLoader, which Parcel treats as
                // its default loader.
                return new PinItemRequestCompat(parcel.readParcelable(null));
            case 8:
                return new ProcFile(parcel);
            case 9:
                return new Stat(parcel);
            case 10:
                return new Statm(parcel);
            case 11:
                return new Status(parcel);
            case 12:
                return new WallpaperColorWrap(parcel);
            case 13:
                return new WidgetAddFlowHandler(parcel);
            case 14:
                // getClass() only forces a NullPointerException when parcel is null, before any
                // field is read.
                parcel.getClass();
                // Four strings and then four ints are read in this order; the writer must use the
                // same sequence, or values land in the wrong constructor arguments.
                String widgetType = parcel.readString();
                String widgetName = parcel.readString();
                String downloadUrl = parcel.readString();
                String previewUrl = parcel.readString();
                int readInt = parcel.readInt();
                int readInt2 = parcel.readInt();
                int readInt3 = parcel.readInt();
                int readInt4 = parcel.readInt();
                return new WidgetConfig(widgetType, widgetName, downloadUrl, previewUrl, readInt, readInt2, readInt3, readInt4);
            default:
                // Facebook Audience Network's WrappedParcelable; no ad type is parcelled here.
                return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 6:
                return new PendingRequestArgs[size];
            case 5:
                return new ParcelImpl[size];
            case 0:
                return new ObservableDouble[size];
            case 1:
                return new ObservableFloat[size];
            case 2:
                return new ObservableInt[size];
            case 3:
                return new ObservableLong[size];
            case 4:
                return new ObservableShort[size];
            case 7:
                return new PinItemRequestCompat[size];
            case 8:
                return new ProcFile[size];
            case 9:
                return new Stat[size];
            case 10:
                return new Statm[size];
            case 11:
                return new Status[size];
            case 12:
                return new WallpaperColorWrap[size];
            case 13:
                return new WidgetAddFlowHandler[size];
            case 14:
                return new WidgetConfig[size];
            default:
                // Unknown codes still get a Parcelable array of the requested size, so newArray
                // never returns null.
                return new Parcelable[size];
        }
    }
}

package unnamed;

import android.util.LongSparseArray;

/**
 * The launcher's folders by id.
 */
public class DeviceModelState extends LongSparseArray<FolderInfo> {

    /** A copy of the map as it is now; later changes to either map do not reach the other. */
    public DeviceModelState snapshot() {
        return (DeviceModelState) clone();
    }
}

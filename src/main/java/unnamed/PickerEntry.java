/*
 * Holds one mutable reference to a CustomizationPickerActivity.
 */
package unnamed;

import com.android.wallpaper.picker.CustomizationPickerActivity;

public final class PickerEntry {
    public CustomizationPickerActivity picker;
}

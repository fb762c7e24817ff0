package unnamed;

import android.graphics.Bitmap;

/**
 * All apps or widgets of one package shown as one entry, with the package's label and icon.
 */
public class PackageGroup extends ItemInfo {
    public String packageName;
    public Bitmap iconBitmap;
    public boolean usingLowResIcon;
    public CharSequence contentDescription;
}

/*
 * Holder of three public fields with no behaviour of its own.
 */
package unnamed;

import android.widget.ImageView;

public final class WifiIconHolder {
    public int[] icons;
    public Object wifiManager;
    public ImageView iconView;
}

/*
 * A plain holder of an RGB light settings activity, a colour view and a list position, filled in
 * before it is handed on.
 */
package unnamed;

import android.view.View;

import com.lib.liveeffect.rgbLight.RGBLightSettingActivity;

public final class ColorItemHolder {
    public RGBLightSettingActivity activity;
    public View colorView;
    public int position;
}

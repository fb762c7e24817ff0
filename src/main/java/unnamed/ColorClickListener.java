package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.lib.liveeffect.rgbLight.RGBLightSettingActivity;
import com.midelor.colorpicker.ColorPickerLayout;

/**
 * A colour swatch of the marquee: a tap opens the colour picker for that colour, and the picked
 * colour replaces it (ReflectionAndPurchaseHandler's RGB case reads activity, position and
 * colorView from here).
 */
public final class ColorClickListener implements View.OnClickListener {
    public final RGBLightSettingActivity activity;
    public final int position;
    public final ImageView colorView;
    public final int type;

    public ColorClickListener(RGBLightSettingActivity activity, int position, ImageView colorView, int type) {
        this.activity = activity;
        this.position = position;
        this.colorView = colorView;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        ColorPickerLayout.show(activity, activity.colors[position], true, new ReflectionAndPurchaseHandler(this, 0));
    }
}

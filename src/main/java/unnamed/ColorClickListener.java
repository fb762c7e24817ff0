package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lib.liveeffect.rgbLight.RGBLightSettingActivity;
import com.midelor.colorpicker.ColorPickerLayout;

import java.util.List;

/**
 * A colour swatch of the marquee: a tap opens the colour picker for that colour, and the picked
 * colour replaces it (ReflectionAndPurchaseHandler's RGB case reads activity, position and
 * colorView from the ColorItemHolder it is handed). Built with a ColorEditSheet, it is the
 * sheet's start (0) or end (1) swatch: the picked colour replaces that entry of the fill's
 * colours and the preview is redrawn.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final RGBLightSettingActivity activity;
    public final int position;
    public final ImageView colorView;
    public final int type;
    public final ColorEditSheet sheet;

    public ColorClickListener(RGBLightSettingActivity activity, int position, ImageView colorView, int type) {
        this.activity = activity;
        this.position = position;
        this.colorView = colorView;
        this.type = type;
        this.sheet = null;
    }

    public ColorClickListener(ColorEditSheet sheet, int position) {
        this.activity = null;
        this.position = position;
        this.colorView = null;
        this.type = 0;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        if (sheet != null) {
            List<String> colors = sheet.getColorInfo().getHexCode();
            int current = position < colors.size() ? Color.parseColor(colors.get(position)) : Color.WHITE;
            ColorPickerLayout.show(view.getContext(), current, false, color -> {
                String hex = String.format("#%06X", 0xFFFFFF & color);
                if (position < colors.size()) {
                    colors.set(position, hex);
                } else {
                    colors.add(hex);
                }
                sheet.refreshColorPreview();
            });
            return;
        }
        ColorItemHolder holder = new ColorItemHolder();
        holder.activity = activity;
        holder.colorView = colorView;
        holder.position = position;
        ColorPickerLayout.show(activity, activity.colors[position], true, new ReflectionAndPurchaseHandler(holder, 0));
    }
}

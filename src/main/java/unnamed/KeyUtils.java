package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalnorio.lib.base.bean.WidgetCfgBean;

public final class KeyUtils {
    public static String concat(int value, String suffix) {
        return value + suffix;
    }

    /**
     * Shows the named picture of the widget's resource set; the view keeps its image when the
     * picture is missing.
     */
    public static void loadImage(WidgetCfgBean config, Context context, String fileName, ImageView view) {
        Bitmap bitmap = WeatherWidgetView.loadWidgetBitmap(context, config.getType(), fileName);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}

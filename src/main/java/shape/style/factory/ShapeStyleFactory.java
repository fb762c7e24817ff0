package shape.style.factory;

import android.content.Context;

import com.norsalix.kkwidget.freestyle.util.ShapeStyleCustom;
import com.norsalix.kkwidget.freestyle.util.ShapeView.ShapeStyle;

/**
 * Free-style layouts by style number: 0 ring, 1 heart, 2 custom grid; any other number has none.
 */
public class ShapeStyleFactory {

    public static ShapeStyle create(Context context, int style) {
        switch (style) {
            case 0:
                return new ShapeStyle(context, 101, 6, 12, 6);
            case 1:
                return new ShapeStyle(context, 102, 8, 14, 6);
            case 2:
                return new ShapeStyleCustom(context);
            default:
                return null;
        }
    }
}

package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.iconlib.edit.studio.bean.IconConfig;

import java.util.List;

/**
 * What the icon studio screen is working on; makes the icons it previews.
 */
public final class ActivityState {
    public final Bitmap createIcon(Context context, Bitmap icon, ComponentName componentName, IconConfig config, List<?> apps) {
        return BitmapUtils.createIconBitmap(1.0f, context, new BitmapDrawable(context.getResources(), icon));
    }
}

package unnamed;

import android.content.Context;

/**
 * A light sweeping over the desktop.
 */
public final class LightEffectRenderer extends BaseDrawable {
    public final Context context;

    public LightEffectRenderer(Context context) {
        this.context = context;
    }
}

package unnamed;

import android.content.Context;

/**
 * Draws a background or overlay live effect item.
 */
public final class LiveEffectRenderer extends BaseDrawable {
    public final Context context;
    public LiveEffectItem effectItem;

    public LiveEffectRenderer(Context context) {
        this.context = context;
    }
}

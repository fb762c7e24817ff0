package unnamed;

import android.content.Context;

/**
 * A ripple effect over the item's pictures; offset is the slide offset of the pictures.
 */
public final class WaveEffectRenderer extends BaseDrawable {
    public final Context context;
    public WaveLiveEffect effectItem;
    public float offset;

    public WaveEffectRenderer(Context context) {
        this.context = context;
    }
}

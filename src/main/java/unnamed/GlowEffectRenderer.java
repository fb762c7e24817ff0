package unnamed;

import android.content.Context;

/**
 * A glow around the screen edge.
 */
public final class GlowEffectRenderer extends BaseDrawable {
    public final Context context;

    public GlowEffectRenderer(Context context) {
        this.context = context;
    }
}

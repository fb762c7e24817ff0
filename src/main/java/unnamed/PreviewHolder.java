/*
 * A mutable holder for one parallax preview activity reference, null until set.
 */
package unnamed;

import com.lib.parallax.wallpaper.ParallaxPreviewActivity;

public final class PreviewHolder {
    public ParallaxPreviewActivity activity;
}

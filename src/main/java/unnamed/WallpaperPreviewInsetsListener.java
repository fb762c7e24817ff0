/*
 * Gives the view a fixed top padding from a dimension resource whenever insets arrive, keeping the
 * other sides. It then consumes the system window insets so they go no further.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.norsalix.launcher.cool.R;

public final class WallpaperPreviewInsetsListener implements View.OnApplyWindowInsetsListener {

    public final IconCustomizationFragment context;

    public WallpaperPreviewInsetsListener(IconCustomizationFragment context) {
        this.context = context;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // getDimension returns pixels as a float, and the cast truncates them.
        int marginTop = (int) (context.getResources().getDimension(
                R.dimen.wallpaper_preview_margin_top));
        v.setPadding(v.getPaddingLeft(), marginTop,
                v.getPaddingRight(), v.getPaddingBottom());

        return insets.consumeSystemWindowInsets();
    }
}

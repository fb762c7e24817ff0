/*
 * Picker tile that shows a fixed drawable. inflateView builds the tile's view from the
 * wallpaper_picker_item layout, stores it in the inherited view field, and puts the drawable into
 * its wallpaper_image view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.norsalix.launcher.cool.R;

/**
 * An item in the wallpaper picker that shows a drawable.
 */
public abstract class WallpaperItem extends PickerTile {

    public final Drawable drawable;

    public WallpaperItem(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final View inflateView(
            WallpaperPickerActivity activity,
            LayoutInflater inflater,
            ViewGroup parent) {
        // The inflated view is kept in the inherited field
        view = inflater.inflate(
                R.layout.wallpaper_picker_item,
                parent,
                false);
        // A null inflation result is returned as is, and the drawable is never applied.
        if (view == null) {
            return view;
        }
        Drawable thumb = drawable;
        // With no drawable, the image view keeps whatever its layout sets.
        if (thumb != null) {
            // Dithering is switched on for the shared drawable itself, so the change applies
            // wherever else that drawable is drawn.
            thumb.setDither(true);
            ((ImageView) view.findViewById(R.id.wallpaper_image)).setImageDrawable(thumb);
        }
        return view;
    }
}

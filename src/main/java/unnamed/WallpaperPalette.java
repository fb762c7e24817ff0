/*
 * Builds a ColorResult palette from the system wallpaper and judges whether that palette is light.
 * getPalette first converts WallpaperColors when FeatureFlags2 allows it. If the wallpaper can be
 * read, it then overwrites that result with a palette built from the wallpaper bitmap. Every
 * result goes into the static cachedPalette, which is returned even when a step throws.
 */
package unnamed;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;

import androidx.core.graphics.ColorUtils;

import java.util.Collections;
import java.util.List;

import java.util.ArrayList;

/**
 * Util class for obtaining colors from the wallpaper
 */
public abstract class WallpaperPalette {
    /**
     * Shared across calls, so a failing call returns whatever an earlier call stored.
     */
    public static ColorResult cachedPalette;

    public static ColorResult getPalette(Context context) {

        try {
            WallpaperManager instance = WallpaperManager.getInstance(context);
            if (FeatureFlags2.hasWallpaperColors) {
                WallpaperColors colors2 = instance.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                if (colors2 != null) {
                    cachedPalette = paletteFromColors(colors2);
                }
            }
            if (DrawableCompatApi23.canReadWallpaper(context)) {
                Bitmap bitmap = ((BitmapDrawable) instance.getDrawable()).getBitmap();
                if (bitmap == null || bitmap.isRecycled()) {
                    // A null or recycled bitmap clears the cache, discarding any palette just
                    // taken from WallpaperColors, so null is returned.
                    cachedPalette = null;
                } else {
                    PaletteBuilder builder = new PaletteBuilder(bitmap);
                    builder.filters.clear();
                    cachedPalette = builder.generate();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return cachedPalette;
    }

    public static boolean isLight(ColorResult colorResult) {
        int darkPopulation = 0;
        int lightPopulation = 0;
        for (PaletteSwatch swatch : (List<PaletteSwatch>) Collections.unmodifiableList(colorResult.swatches)) {
            // -1 is opaque white. A swatch made opaque that has a contrast of at least 2.0 against
            // white counts as dark: black, with a contrast of 21, is dark, and white, at 1, is
            // light.
            if (ColorUtils.calculateContrast(-1, ColorUtils.setAlphaComponent(swatch.rgb, 255)) >= 2.0d) {
                darkPopulation += swatch.population;
            } else {
                lightPopulation += swatch.population;
            }
        }
        // Ties count as light, so 50 dark against 50 light returns true, and so does an empty
        // swatch list.
        return !(darkPopulation > lightPopulation);
    }

    public static ColorResult paletteFromColors(WallpaperColors wallpaperColors) {
        ArrayList arrayList = new ArrayList();
        // Read before the try so the fallback path can still use it.
        Color primaryColor = wallpaperColors.getPrimaryColor();
        try {
            // Round-trip through a parcel to read the raw color entries
            Parcel obtain = Parcel.obtain();
            obtain.setDataPosition(0);
            wallpaperColors.writeToParcel(obtain, 0);
            byte[] marshall = obtain.marshall();
            Parcel obtain2 = Parcel.obtain();
            obtain2.unmarshall(marshall, 0, marshall.length);
            obtain2.setDataPosition(0);
            ArrayList arrayList2 = new ArrayList();
            // The copied parcel is read as a count followed by that many colors, then a count
            // followed by that many pairs of ints. Java evaluates arguments left to right, so the
            // first int of each pair is the first PaletteSwatch argument. The colors gathered in
            // arrayList2 are not used.
            int readInt = obtain2.readInt();
            for (int i = 0; i < readInt; i++) {
                arrayList2.add(Color.valueOf(obtain2.readInt()));
            }
            int readInt2 = obtain2.readInt();
            for (int i = 0; i < readInt2; i++) {
                arrayList.add(new PaletteSwatch(obtain2.readInt(), obtain2.readInt()));
            }
            return new PaletteBuilder(arrayList).generate();
        } catch (Exception e) {
            // On any failure the palette falls back to one swatch of the primary color with
            // population 5.
            arrayList.add(new PaletteSwatch(primaryColor.toArgb(), 5));
            return new PaletteBuilder(arrayList).generate();
        }
    }
}

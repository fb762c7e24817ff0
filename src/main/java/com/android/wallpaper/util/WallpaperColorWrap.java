/*
 * Computes a wallpaper's color histogram and its three most frequent colors. fromDrawable draws
 * the drawable into a small bitmap, rounds each opaque pixel down to 4 bits per channel and counts
 * the results. The private constructor sorts those counts from most to least frequent into
 * allColors and takes the first three as the main colors. The Parcel constructor reads back the
 * exact sequence writeToParcel writes: the number of allColors entries, the color/count pairs, the
 * number of main colors, then the main colors. equals and hashCode compare both mainColorInts and
 * allColors.
 */
package com.android.wallpaper.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ParcelableCreators;

/**
 * Colors of a wallpaper: every quantized color with its pixel count (allColors) and the three
 * most frequent ones (mainColorInts, and as Color objects in mainColors where the platform has
 * them). sCurrent holds the colors of the wallpaper last looked at.
 */
public class WallpaperColorWrap implements Parcelable {
    public static final Parcelable.Creator<WallpaperColorWrap> CREATOR = new ParcelableCreators(12);
    /**
     * Caps the number of sampled pixels at 12544, so counting stays small whatever the drawable's
     * size.
     */
    private static final int MAX_AREA = 112 * 112;
    private static final int MAIN_COLOR_COUNT = 3;

    public static WallpaperColorWrap sCurrent;

    /**
     * The LinkedHashMap keeps insertion order, so iterating and parceling follow the
     * descending-count order the constructor inserts in. A plain HashMap would lose that order.
     */
    public final Map<Integer, Integer> allColors = new LinkedHashMap<>();
    /**
     * Stays empty below API 26, where addMainColor skips Color.valueOf, while mainColorInts is
     * filled on every version.
     */
    public final List<Color> mainColors = new ArrayList<>();
    public final List<Integer> mainColorInts = new ArrayList<>();

    private WallpaperColorWrap(Map<Integer, Integer> populations) {
        List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(populations.entrySet());
        // The comparator compares b to a, so counts run from high to low. Collections.sort is
        // stable, so equal counts keep the HashMap's iteration order.
        Collections.sort(entries, (a, b) -> Integer.compare(b.getValue(), a.getValue()));
        for (Map.Entry<Integer, Integer> entry : entries) {
            allColors.put(entry.getKey(), entry.getValue());
        }
        // Fewer than three distinct colors give fewer main colors, and a drawable with no opaque
        // pixel gives none.
        for (int i = 0; i < entries.size() && i < MAIN_COLOR_COUNT; i++) {
            addMainColor(entries.get(i).getKey());
        }
    }

    public WallpaperColorWrap(Parcel parcel) {
        // Reads must follow writeToParcel's order exactly, or pairs and counts shift out of step.
        int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            allColors.put(parcel.readInt(), parcel.readInt());
        }
        int mainCount = parcel.readInt();
        for (int i = 0; i < mainCount; i++) {
            addMainColor(parcel.readInt());
        }
    }

    private void addMainColor(int color) {
        mainColorInts.add(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mainColors.add(Color.valueOf(color));
        }
    }

    /**
     * Draws the drawable at most 112x112 pixels large and counts its opaque pixels by color,
     * with 4 bits kept per channel.
     */
    public static WallpaperColorWrap fromDrawable(Drawable drawable) {
        // A drawable without an intrinsic size reports -1, which is clamped to 1, and then gives a
        // 1x1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        // The scale keeps the area at or under MAX_AREA and never enlarges. For example, 2000x1000
        // gives sqrt(12544/2000000) ≈ 0.0792, so the bitmap is 158x79 (12482 pixels).
        double scale = Math.min(1.0, Math.sqrt((double) MAX_AREA / ((double) width * height)));
        int scaledWidth = Math.max(1, (int) (width * scale));
        int scaledHeight = Math.max(1, (int) (height * scale));
        Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        android.graphics.Rect oldBounds = drawable.copyBounds();
        // The drawable's own bounds are saved and restored around the draw, so its caller's layout
        // is unchanged.
        drawable.setBounds(0, 0, scaledWidth, scaledHeight);
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        int[] pixels = new int[scaledWidth * scaledHeight];
        bitmap.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
        bitmap.recycle();
        Map<Integer, Integer> populations = new HashMap<>();
        for (int pixel : pixels) {
            // Any pixel with alpha below 255 is left out, so translucent edges don't add colors.
            if (Color.alpha(pixel) < 255) {
                continue;
            }
            // Keeps each channel's high nibble and copies it into the low nibble, which gives at
            // most 4096 buckets. For example, 0xFF3A7FC5 masks to 0x3070C0, shifts to 0x03070C and
            // becomes 0xFF3377CC.
            int quantized = 0xFF000000 | (pixel & 0xF0F0F0) | ((pixel & 0xF0F0F0) >> 4);
            Integer count = populations.get(quantized);
            populations.put(quantized, count == null ? 1 : count + 1);
        }
        return new WallpaperColorWrap(populations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pairs are written in allColors' iteration order, which is the constructor's
        // descending-count order.
        dest.writeInt(allColors.size());
        for (Map.Entry<Integer, Integer> entry : allColors.entrySet()) {
            dest.writeInt(entry.getKey());
            dest.writeInt(entry.getValue());
        }
        dest.writeInt(mainColorInts.size());
        for (Integer color : mainColorInts) {
            dest.writeInt(color);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WallpaperColorWrap)) {
            return false;
        }
        WallpaperColorWrap other = (WallpaperColorWrap) o;
        // Map equality ignores entry order, so two instances with the same counts are equal even
        // if they were inserted in a different order.
        return mainColorInts.equals(other.mainColorInts) && allColors.equals(other.allColors);
    }

    @Override
    public int hashCode() {
        return 31 * mainColorInts.hashCode() + allColors.hashCode();
    }
}

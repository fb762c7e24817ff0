/*
 * Extracts a palette from an image or a given swatch list, then picks one swatch per target color
 * range. For a bitmap, generate downscales it to the size limits, reads its pixels and hands them
 * with colorCount and the filters to PrefsHelper for quantizing; a supplied list is used as is.
 * Targets are then processed in list order: each normalizes its weights, scores every swatch
 * inside its saturation and lightness bounds and claims the best one, so earlier targets get first
 * pick and a claimed color is skipped by later targets in the same call.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class PaletteBuilder {
    public final Bitmap bitmap;
    public int colorCount;
    public final ArrayList filters;
    public int maxBitmapArea;
    public int maxBitmapDimension;
    public final ArrayList swatches;
    public final ArrayList targets;

    public PaletteBuilder(Bitmap bitmap) {
        this.targets = new ArrayList();
        this.colorCount = 16;
        // maxBitmapDimension stays -1, so it plays no part unless maxBitmapArea is set to zero or
        // less.
        this.maxBitmapArea = 12544;
        this.maxBitmapDimension = -1;
        this.filters = new ArrayList();
        if (bitmap == null || bitmap.isRecycled()) {
            WeekField.throwIllegalArgument("Bitmap is not valid");
            throw null;
        }
        this.filters.add(ColorResult.DEFAULT_FILTER);
        this.bitmap = bitmap;
        this.swatches = null;
        // Six default targets are registered; this order is the order in which they claim swatches
        // in generate.
        this.targets.add(ColorRange.DEFAULT_RANGE);
        this.targets.add(ColorRange.BRIGHT_RANGE);
        this.targets.add(ColorRange.MUTED_RANGE);
        this.targets.add(ColorRange.DARK_RANGE);
        this.targets.add(ColorRange.SOFT_RANGE);
        this.targets.add(ColorRange.DEEP_RANGE);
    }

    public PaletteBuilder(ArrayList swatchList) {
        this.targets = new ArrayList();
        this.colorCount = 16;
        this.maxBitmapArea = 12544;
        this.maxBitmapDimension = -1;
        this.filters = new ArrayList();
        // Only emptiness is checked; a null list throws NullPointerException from isEmpty.
        if (swatchList.isEmpty()) {
            WeekField.throwIllegalArgument("List of Swatches is not valid");
            throw null;
        }
        this.filters.add(ColorResult.DEFAULT_FILTER);
        // This constructor adds no targets, so the selection loop in generate runs zero times
        // unless entries are added to targets.
        this.swatches = swatchList;
        this.bitmap = null;
    }

    public final ColorResult generate() {
        ArrayList swatchList;
        Bitmap source = this.bitmap;
        if (source != null) {
            Bitmap scaled;
            double scaleRatio = -1.0d;
            int areaLimit = this.maxBitmapArea;
            // A positive area limit takes priority; the dimension limit is consulted only when it
            // is zero or less.
            if (areaLimit > 0) {
                int area = source.getWidth() * source.getHeight();
                if (area > areaLimit) {
                    // Example: a 1000 by 500 bitmap has area 500000; with a cap of 12544 the ratio
                    // is sqrt(12544/500000) ≈ 0.1584, giving 159 by 80 after ceil, 12720 pixels,
                    // slightly over the cap because of rounding up.
                    scaleRatio = Math.sqrt(((double) areaLimit) / ((double) area));
                }
            } else {
                int dimensionLimit = this.maxBitmapDimension;
                if (dimensionLimit > 0) {
                    int max = Math.max(source.getWidth(), source.getHeight());
                    if (max > dimensionLimit) {
                        scaleRatio = ((double) dimensionLimit) / ((double) max);
                    }
                }
            }
            // scaleRatio stays -1 when no limit is exceeded, so the original bitmap is read
            // directly.
            if (scaleRatio <= 0.0d) {
                scaled = source;
            } else {
                // false turns off bilinear filtering, so pixels are sampled rather than blended.
                scaled = Bitmap.createScaledBitmap(source, (int) Math.ceil(((double) source.getWidth()) * scaleRatio), (int) Math.ceil(((double) source.getHeight()) * scaleRatio), false);
            }
            int width = scaled.getWidth();
            int height = scaled.getHeight();
            int[] pixels = new int[(width * height)];
            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
            int maxColors = this.colorCount;
            ArrayList filterList = this.filters;
            // An empty filter list is passed as null rather than as an empty array.
            SwatchFilter[] filterArray = filterList.isEmpty() ? null : (SwatchFilter[]) filterList.toArray(new SwatchFilter[filterList.size()]);
            PrefsHelper prefsHelper = new PrefsHelper(pixels, maxColors, filterArray);
            // Only the copy made here is recycled; the caller's bitmap is left intact.
            if (scaled != source) {
                scaled.recycle();
            }
            swatchList = (ArrayList) prefsHelper.colors;
        } else {
            swatchList = this.swatches;
            if (swatchList == null) {
                TransitionTabHelper.unsupported();
                return null;
            }
        }
        ArrayList targetList = this.targets;
        ColorResult colorResult = new ColorResult(swatchList, targetList);
        int size = targetList.size();
        for (int targetIndex = 0; targetIndex < size; targetIndex++) {
            ColorRange colorRange = (ColorRange) targetList.get(targetIndex);
            float[] weights = colorRange.alphas;
            float[] saturations = colorRange.saturations;
            float weightSum = 0.0f;
            for (float weight : weights) {
                if (weight > 0.0f) {
                    weightSum += weight;
                }
            }
            // Positive weights are scaled to sum to 1 and written back into the range's own array;
            // a later call then sees a sum of 1 and leaves them unchanged. Non-positive weights
            // are kept and later skip their score term.
            if (weightSum != 0.0f) {
                int length = weights.length;
                for (int weightIndex = 0; weightIndex < length; weightIndex++) {
                    float weight = weights[weightIndex];
                    if (weight > 0.0f) {
                        weights[weightIndex] = weight / weightSum;
                    }
                }
            }
            List list = colorResult.swatches;
            int swatchCount = list.size();
            float bestScore = 0.0f;
            PaletteSwatch bestSwatch = null;
            for (int swatchIndex = 0; swatchIndex < swatchCount; swatchIndex++) {
                PaletteSwatch swatch = (PaletteSwatch) list.get(swatchIndex);
                float[] hsl = swatch.getHsl();
                float saturation = hsl[1];
                float[] brightnesses = colorRange.brightnesses;
                // Indexes 0 and 2 of each bound array are the inclusive min and max; index 1 is
                // the value the score measures closeness to.
                if (saturation >= saturations[0] && saturation <= saturations[2]) {
                    float lightness = hsl[2];
                    if (lightness >= brightnesses[0] && lightness <= brightnesses[2] && !colorResult.usedSwatches.get(swatch.rgb)) {
                        float[] swatchHsl = swatch.getHsl();
                        PaletteSwatch dominantSwatch = colorResult.dominantSwatch;
                        // Population is scored relative to the dominant swatch, or to 1 when there
                        // is none.
                        int maxPopulation = dominantSwatch != null ? dominantSwatch.population : 1;
                        float score;
                        if (weights[0] > 0.0f) {
                            // Example: weights 1, 1, 2 normalize to 0.25, 0.25, 0.5; saturation
                            // 0.6 against target 0.5, lightness 0.3 against 0.5 and half the
                            // dominant population score 0.25×0.9 + 0.25×0.8 + 0.5×0.5 = 0.675.
                            score = weights[0] * (1.0f - Math.abs(swatchHsl[1] - saturations[1]));
                        } else {
                            score = 0.0f;
                        }
                        if (weights[1] > 0.0f) {
                            score += weights[1] * (1.0f - Math.abs(swatchHsl[2] - brightnesses[1]));
                        }
                        if (weights[2] > 0.0f) {
                            score += weights[2] * (((float) swatch.population) / ((float) maxPopulation));
                        }
                        // The first eligible swatch is taken even with score 0; on equal scores
                        // the earlier swatch wins.
                        if (bestSwatch == null || score > bestScore) {
                            bestSwatch = swatch;
                            bestScore = score;
                        }
                    }
                }
            }
            if (bestSwatch != null) {
                colorResult.usedSwatches.append(bestSwatch.rgb, true);
            }
            // A target with no eligible swatch maps to null.
            colorResult.targetSwatches.put(colorRange, bestSwatch);
        }
        // Clearing the used set limits the no-reuse rule to this one call.
        colorResult.usedSwatches.clear();
        return colorResult;
    }
}

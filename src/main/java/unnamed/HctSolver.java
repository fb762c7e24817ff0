/*
 * Converts hue, chroma and tone to an ARGB colour. A chroma below 1, or a tone that rounds to 0 or
 * 100, returns the grey of that tone. Otherwise it first tries the full chroma. When that finds no
 * colour, it bisects chroma downwards, keeping the highest chroma at which findByLightness finds a
 * colour at the requested tone.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;

public final class HctSolver {
    public static int toArgb(float hue, float chroma, float tone) {
        if (chroma < 1.0f || Math.round(tone) <= 0 || Math.round(tone) >= 100) {
            return fromLstar(tone);
        }
        // Hue is clamped into 0..360, not wrapped, so -10 becomes 0.
        hue = hue < 0.0f ? 0.0f : Math.min(360.0f, hue);
        float high = chroma;
        float mid = chroma;
        float low = 0.0f;
        boolean firstLoop = true;
        ColorAppearance answer = null;
        while (Math.abs(low - high) >= 0.4f) {
            ColorAppearance candidate = findByLightness(hue, mid, tone);
            // The first pass tests the requested chroma itself. Success returns at once; failure
            // restarts the search at half of it.
            if (firstLoop) {
                if (candidate != null) {
                    return candidate.toColor(ViewingConditions.DEFAULT);
                }
                firstLoop = false;
                mid = low + (high - low) / 2.0f;
                continue;
            }
            // A miss lowers the upper bound; a hit is kept and raises the lower bound. Example
            // with chroma 40: tries 40, then 20, then 30 if 20 works or 10 if not.
            if (candidate == null) {
                high = mid;
            } else {
                answer = candidate;
                low = mid;
            }
            mid = low + (high - low) / 2.0f;
        }
        // With no hit at any chroma tried, falls back to the grey of the tone.
        return answer == null ? fromLstar(tone) : answer.toColor(ViewingConditions.DEFAULT);
    }

    private static ColorAppearance findByLightness(float hue, float chroma, float tone) {
        float low = 0.0f;
        float high = 100.0f;
        float bestDeltaE = 1000.0f;
        float bestDeltaL = 1000.0f;
        ColorAppearance best = null;
        // Bisects lightness over 0..100 until the range is 0.01 wide, moving up when the rendered
        // L* is below tone and down otherwise.
        while (Math.abs(low - high) > 0.01f) {
            float mid = low + (high - low) / 2.0f;
            // Rendering may clip the colour into sRGB, so its L* and its appearance are measured
            // again from the resulting int.
            int clipped = ColorAppearance.fromJch(mid, chroma, hue).toColor(ViewingConditions.DEFAULT);
            float clippedTone = lstar(clipped);
            float deltaL = Math.abs(tone - clippedTone);
            if (deltaL < 0.2f) {
                ColorAppearance clippedCam = ColorAppearance.fromColor(clipped);
                // Compares the clipped colour with one of the same lightness and chroma at the
                // requested hue. A distance up to 1 accepts it, and a later accepted candidate
                // replaces an earlier one.
                float deltaE = distance(clippedCam, ColorAppearance.fromJch(clippedCam.lightness, clippedCam.chroma, hue));
                if (deltaE <= 1.0f) {
                    bestDeltaL = deltaL;
                    bestDeltaE = deltaE;
                    best = clippedCam;
                }
            }
            // Both bests start at 1000, so the loop stops early only after a candidate matches
            // exactly.
            if (bestDeltaL == 0.0f && bestDeltaE == 0.0f) {
                break;
            }
            if (clippedTone < tone) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return best;
    }

    private static float distance(ColorAppearance a, ColorAppearance b) {
        float dJ = a.saturation - b.saturation;
        float dA = a.labA - b.labA;
        float dB = a.labB - b.labB;
        return (float) (1.41 * Math.pow(Math.sqrt(dJ * dJ + dA * dA + dB * dB), 0.63));
    }

    private static float lstar(int color) {
        double[] lab = new double[3];
        ColorUtils.colorToLAB(color, lab);
        return (float) lab[0];
    }

    private static int fromLstar(float tone) {
        // Zero a and b give the neutral grey whose L* equals tone.
        return ColorUtils.LABToColor(tone, 0.0, 0.0);
    }
}

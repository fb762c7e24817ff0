/*
 * Animation evaluator whose type field picks the behaviour: type 0, used by the shared ARGB
 * instance, blends two packed ARGB integers, while any other type takes two Matrix values and
 * returns null. Start and end colours are unpacked into 0..1 channels. Red, green and blue are
 * raised to the power 2.2 before blending and brought back afterwards, and the blended channels
 * are rounded and repacked into one int.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class ArgbEvaluator implements TypeEvaluator {
    /**
     * Shared colour instance; the evaluator keeps no state beyond type, so one instance can serve
     * every colour animation.
     */
    public static final ArgbEvaluator ARGB = new ArgbEvaluator(0);
    public final int type;

    public ArgbEvaluator(int i) {
        this.type = i;
    }

    @Override
    public final Object evaluate(float fraction, Object start, Object end) {
        switch (this.type) {
            case 0: {
                // Color channels are interpolated in linear space (gamma 2.2), alpha as is.
                int startInt = (Integer) start;
                float startA = ((startInt >> 24) & 0xff) / 255.0f;
                int endInt = (Integer) end;
                float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
                float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255.0f, 2.2);
                float startB = (float) Math.pow((startInt & 0xff) / 255.0f, 2.2);
                float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
                float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255.0f, 2.2);
                float endB = (float) Math.pow((endInt & 0xff) / 255.0f, 2.2);
                float a = StringUtils.interpolate(((endInt >> 24) & 0xff) / 255.0f, startA, fraction, startA);
                float r = StringUtils.interpolate(endR, startR, fraction, startR);
                float g = StringUtils.interpolate(endG, startG, fraction, startG);
                float b = StringUtils.interpolate(endB, startB, fraction, startB);
                // 0.4545... is 1/2.2 and undoes the 2.2 power; for example a blended 0.5 becomes
                // about 0.73, which scales to about 186 out of 255.
                float r255 = (float) Math.pow(r, 0.45454545454545453) * 255.0f;
                float g255 = (float) Math.pow(g, 0.45454545454545453) * 255.0f;
                float b255 = (float) Math.pow(b, 0.45454545454545453) * 255.0f;
                // Alpha was blended without gamma, so it only needs scaling back to 0..255 before
                // it is shifted into the top byte.
                int alpha = Math.round(a * 255.0f) << 24;
                int argb = Math.round(r255) << 16 | alpha | Math.round(g255) << 8;
                return Math.round(b255) | argb;
            }
            default: {
                // Matrices are only type-checked; no interpolated value is produced.
                Matrix startMatrix = (Matrix) start;
                Matrix endMatrix = (Matrix) end;
                return null;
            }
        }
    }
}

/*
 * Interpolates animation values as a TypeEvaluator, and mode chooses the value type: path node
 * arrays for 0, float arrays for 1 and Rect otherwise. Results are written into cachedValue when
 * it is present, so repeated evaluate calls return the same object instead of allocating a new
 * one.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class ValueEvaluator implements TypeEvaluator {
    public final int mode;
    /**
     * For mode 1 it must be set to a float array before evaluate runs, and its length decides how
     * many entries are written.
     */
    public Object cachedValue;

    public ValueEvaluator(int i) {
        this.mode = i;
    }

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        int i = this.mode;
        int i2 = 0;
        switch (i) {
            case 0:
                PathSegment[] fromNodes = (PathSegment[]) obj;
                PathSegment[] toNodes = (PathSegment[]) obj2;
                if (ActivityUtils.canMorph(fromNodes, toNodes)) {
                    // The cached nodes are rebuilt from fromNodes only when ActivityUtils.canMorph
                    // rejects them against fromNodes.
                    if (!ActivityUtils.canMorph((PathSegment[]) this.cachedValue, fromNodes)) {
                        this.cachedValue = ActivityUtils.copyNodes(fromNodes);
                    }
                    for (i = 0; i < fromNodes.length; i++) {
                        ((PathSegment[]) this.cachedValue)[i].getClass();
                        ((PathSegment[]) this.cachedValue)[i].type = fromNodes[i].type;
                        int i3 = 0;
                        while (true) {
                            // Each param becomes start * (1 - f) + end * f; with f 0.5, a start of
                            // 2 and an end of 6 give 4.
                            float[] fArr = fromNodes[i].params;
                            if (i3 >= fArr.length) {
                                break;
                            }
                            ((PathSegment[]) this.cachedValue)[i].params[i3] = (toNodes[i].params[i3] * f) + ((1.0f - f) * fArr[i3]);
                            i3++;
                        }
                    }
                    return (PathSegment[]) this.cachedValue;
                }
                // Node arrays that canMorph rejects end here with an exception message.
                WeekField.throwIllegalMessage("Can't interpolate between two incompatible pathData");
                return null;
            case 1:
                float[] fArr2 = (float[]) obj;
                float[] fArr3 = (float[]) obj2;
                float[] fArr4 = (float[]) this.cachedValue;
                while (i2 < fArr4.length) {
                    fArr4[i2] = (StringUtils.lerp(fArr3[i2], fArr2[i2], f, fArr2[i2]));
                    i2++;
                }
                return (float[]) this.cachedValue;
            default:
                Rect startRect = (Rect) obj;
                Rect rect = (Rect) obj2;
                int i4 = startRect.left;
                // Each edge moves by its delta times f, truncated toward zero by the int cast:
                // left going from 0 to 10 at f 0.25 gives 2, not 2.5.
                int i5 = (int) (((float) (rect.left - i4)) * f);
                int i6 = startRect.top;
                int i7 = (int) (((float) (rect.top - i6)) * f);
                int i8 = startRect.right;
                int i9 = (int) (((float) (rect.right - i8)) * f);
                int i10 = startRect.bottom;
                int i11 = (int) (f * ((float) (rect.bottom - i10)));
                Rect cachedValue = (Rect) this.cachedValue;
                // Without a cached Rect a new one is returned; otherwise the cached Rect is
                // changed in place and returned.
                if (cachedValue == null) {
                    return new Rect(i4 + i5, i6 + i7, i8 + i9, i10 + i11);
                }
                cachedValue.set(i4 + i5, i6 + i7, i8 + i9, i10 + i11);
                return (Rect) this.cachedValue;
        }
    }
}

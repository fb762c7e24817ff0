package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Immutable snapshot of a view's translation, scale and rotation, taken when it is constructed.
 */
public final class ViewTransformState {

    public final float translationX;

    public final float translationY;

    public final float translationZ;

    public final float scaleX;

    public final float scaleY;

    public final float rotationX;

    public final float rotationY;

    public final float rotation;

    public ViewTransformState(View view) {
        this.translationX = view.getTranslationX();
        this.translationY = view.getTranslationY();
        // Z translation is read through ViewCompat, not straight from the view like the other
        // fields.
        this.translationZ = androidx.core.view.ViewCompat.getTranslationZ(view);
        this.scaleX = view.getScaleX();
        this.scaleY = view.getScaleY();
        this.rotationX = view.getRotationX();
        this.rotationY = view.getRotationY();
        this.rotation = view.getRotation();
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ViewTransformState)) {
            return false;
        }
        ViewTransformState viewTransformState = (ViewTransformState) object;
        // Uses float ==, so 0.0f equals -0.0f, but a NaN field makes a state unequal even to
        // itself.
        return viewTransformState.translationX == this.translationX && viewTransformState.translationY == this.translationY && viewTransformState.translationZ == this.translationZ && viewTransformState.scaleX == this.scaleX && viewTransformState.scaleY == this.scaleY && viewTransformState.rotationX == this.rotationX && viewTransformState.rotationY == this.rotationY && viewTransformState.rotation == this.rotation;
    }

    @Override
    public final int hashCode() {
        float f = this.translationX;
        // Zero maps to 0 before floatToIntBits. That keeps 0.0f and -0.0f, which equals treats as
        // equal, at the same hash.
        int iFloatToIntBits = ((f != 0.0f ? Float.floatToIntBits(f) : 0) * 31) + 0;
        float f2 = this.translationY;
        int iFloatToIntBits2 = iFloatToIntBits + (f2 != 0.0f ? Float.floatToIntBits(f2) : 0);
        float f3 = this.translationZ;
        int iFloatToIntBits3 = (iFloatToIntBits2 * 31) + (f3 != 0.0f ? Float.floatToIntBits(f3) : 0);
        float f4 = this.scaleX;
        int iFloatToIntBits4 = (iFloatToIntBits3 * 31) + (f4 != 0.0f ? Float.floatToIntBits(f4) : 0);
        float f5 = this.scaleY;
        int iFloatToIntBits5 = (iFloatToIntBits4 * 31) + (f5 != 0.0f ? Float.floatToIntBits(f5) : 0);
        float f6 = this.rotationX;
        int iFloatToIntBits6 = (iFloatToIntBits5 * 31) + (f6 != 0.0f ? Float.floatToIntBits(f6) : 0);
        float f7 = this.rotationY;
        int iFloatToIntBits7 = (iFloatToIntBits6 * 31) + (f7 != 0.0f ? Float.floatToIntBits(f7) : 0);
        float f8 = this.rotation;
        return (iFloatToIntBits7 * 31) + (f8 != 0.0f ? Float.floatToIntBits(f8) : 0);
    }
}

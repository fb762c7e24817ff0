/*
 * Captures eight transform values of a view, translation on three axes, scale on two and rotation
 * on three, so that snapshots compare and hash by value.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewTransformState {

    /**
     * All fields are final, so a snapshot keeps the values read at construction and does not
     * follow later changes to the view.
     */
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
        // Each field is compared with ==, so 0.0f equals -0.0f, while a field holding NaN makes a
        // snapshot unequal even to itself.
        return viewTransformState.translationX == this.translationX && viewTransformState.translationY == this.translationY && viewTransformState.translationZ == this.translationZ && viewTransformState.scaleX == this.scaleX && viewTransformState.scaleY == this.scaleY && viewTransformState.rotationX == this.rotationX && viewTransformState.rotationY == this.rotationY && viewTransformState.rotation == this.rotation;
    }

    @Override
    public final int hashCode() {
        float translationX = this.translationX;
        // Zero maps to 0 before floatToIntBits, so 0.0f and -0.0f hash alike, as equals requires.
        // The chain starts as translationX times 31 plus translationY, and each later field
        // multiplies the running total by 31 before adding, with int overflow wrapping; a snapshot
        // with all eight values zero hashes to 0.
        int iFloatToIntBits = ((translationX != 0.0f ? Float.floatToIntBits(translationX) : 0) * 31) + 0;
        float translationY = this.translationY;
        int iFloatToIntBits2 = iFloatToIntBits + (translationY != 0.0f ? Float.floatToIntBits(translationY) : 0);
        float translationZ = this.translationZ;
        int iFloatToIntBits3 = (iFloatToIntBits2 * 31) + (translationZ != 0.0f ? Float.floatToIntBits(translationZ) : 0);
        float scaleX = this.scaleX;
        int iFloatToIntBits4 = (iFloatToIntBits3 * 31) + (scaleX != 0.0f ? Float.floatToIntBits(scaleX) : 0);
        float scaleY = this.scaleY;
        int iFloatToIntBits5 = (iFloatToIntBits4 * 31) + (scaleY != 0.0f ? Float.floatToIntBits(scaleY) : 0);
        float rotationX = this.rotationX;
        int iFloatToIntBits6 = (iFloatToIntBits5 * 31) + (rotationX != 0.0f ? Float.floatToIntBits(rotationX) : 0);
        float rotationY = this.rotationY;
        int iFloatToIntBits7 = (iFloatToIntBits6 * 31) + (rotationY != 0.0f ? Float.floatToIntBits(rotationY) : 0);
        float rotation = this.rotation;
        return (iFloatToIntBits7 * 31) + (rotation != 0.0f ? Float.floatToIntBits(rotation) : 0);
    }
}

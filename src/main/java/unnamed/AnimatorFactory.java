/*
 * Static shortcuts to ObjectAnimator and AnimatorSet, plus a property that scales a view
 * uniformly.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;

/**
 * Builds the animators used by folders and popups.
 */
public final class AnimatorFactory {
    /**
     * Scales X and Y together; reading gives the X scale.
     */
    public static final Property<View, Float> SCALE_PROPERTY = new Property<View, Float>(Float.class, "scale") {
        @Override
        public Float get(View view) {
            // Reads only scaleX, so a view whose two scales differ reports its X scale.
            return view.getScaleX();
        }

        @Override
        public void set(View view, Float value) {
            // Writes both axes with the same value: animating from 0.5 to 1 grows the view evenly.
            view.setScaleX(value);
            view.setScaleY(value);
        }
    };

    public static AnimatorSet createAnimatorSet() {
        return new AnimatorSet();
    }

    /**
     * The property is named as a string and resolved to a setter at run time, for example "alpha"
     * to setAlpha.
     */
    public static ObjectAnimator ofFloat(View view, String property, float... values) {
        return ObjectAnimator.ofFloat(view, property, values);
    }

    public static ObjectAnimator ofPropertyValuesHolder(View view, PropertyValuesHolder... values) {
        return ObjectAnimator.ofPropertyValuesHolder(view, values);
    }
}

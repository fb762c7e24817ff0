/*
 * Abstract named float accessor for an arbitrary target object. The factory adapts a platform
 * FloatProperty by reading its name once and passing both the name and the property to a wrapper
 * subclass.
 */
package unnamed;

import android.util.FloatProperty;

public abstract class FloatPropertyCompat {
    final String mPropertyName;

    public static <T> FloatPropertyCompat createFloatPropertyCompat(final FloatProperty<T> floatProperty) {
        final String name = floatProperty.getName();
        return new FloatPropertyWrapper(name, floatProperty);
    }

    public FloatPropertyCompat(final String propertyName) {
        this.mPropertyName = propertyName;
    }

    public abstract float getValue(final Object p0);

    public abstract void setValue(final Object p0, final float p1);
}

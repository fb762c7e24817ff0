package unnamed;

import android.util.FloatProperty;

/**
 * A FloatPropertyCompat that reads and writes through a platform FloatProperty.
 */
public final class FloatPropertyWrapper<T> extends FloatPropertyCompat {
    private final FloatProperty<T> property;

    public FloatPropertyWrapper(String name, FloatProperty<T> property) {
        super(name);
        this.property = property;
    }

    @Override
    @SuppressWarnings("unchecked")
    public float getValue(Object object) {
        return property.get((T) object);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(Object object, float value) {
        property.setValue((T) object, value);
    }
}

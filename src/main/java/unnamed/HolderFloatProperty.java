/*
 * Adapts a FloatHolder to FloatPropertyCompat so an animation can read and write its value; the
 * object argument passed in is ignored.
 */
package unnamed;

public final class HolderFloatProperty extends FloatPropertyCompat {
    public final FloatHolder holder;

    public HolderFloatProperty(FloatHolder holder) {
        super("FloatValueHolder");
        this.holder = holder;
    }

    @Override public final float getValue(Object object) {
        return holder.value;
    }

    @Override public final void setValue(Object object, float value) {
        this.holder.value = value;
    }
}

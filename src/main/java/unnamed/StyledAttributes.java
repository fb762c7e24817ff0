/*
 * Wraps a TypedArray with the Context it came from, so that attributes holding resource references
 * are loaded through compat helpers and inline values fall back to the TypedArray's own getters.
 * Instances come from the two obtain factories; callers read attributes and must call recycle once
 * finished.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class StyledAttributes {
    public final Context context;
    public final TypedArray typedArray;
    /**
     * Created on the first getFont call that has a resource id and reused for later ones.
     */
    public TypedValue tempValue;

    public StyledAttributes(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static StyledAttributes obtain(Context context, AttributeSet attrs, int[] set) {
        return new StyledAttributes(context, context.obtainStyledAttributes(attrs, set));
    }

    public static StyledAttributes obtainWithStyle(Context context, AttributeSet attrs, int[] attributeSet, int defStyleAttr, int defStyleRes) {
        return new StyledAttributes(context, context.obtainStyledAttributes(attrs, attributeSet, defStyleAttr, defStyleRes));
    }

    public final ColorStateList getColorStateList(int index) {
        // Both checks are needed: an inline color has a value but resource id 0 and goes straight
        // to the TypedArray getter.
        if (this.typedArray.hasValue(index) && this.typedArray.getResourceId(index, 0) != 0) {
            ColorStateList list = ReceiverCompat.getColorStateList(this.context, this.typedArray.getResourceId(index, 0));
            // If the compat lookup yields null, the TypedArray is asked instead.
            if (list != null) {
                return list;
            }
        }
        return this.typedArray.getColorStateList(index);
    }

    public final Drawable getDrawable(int index) {
        if (this.typedArray.hasValue(index) && this.typedArray.getResourceId(index, 0) != 0) {
            // Unlike getColorStateList, whatever this load returns, null included, is returned
            // without a TypedArray fallback.
            return BitmapStore.load(this.context, this.typedArray.getResourceId(index, 0));
        }
        return this.typedArray.getDrawable(index);
    }

    public final Drawable getCachedDrawable(int index) {
        // Inline values and missing attributes give null; only resource references go through the
        // shared cache, which is locked during the lookup.
        if (!this.typedArray.hasValue(index) || this.typedArray.getResourceId(index, 0) == 0) {
            return null;
        }
        int resourceId = this.typedArray.getResourceId(index, 0);
        androidx.appcompat.widget.ResourceManagerInternal cache = androidx.appcompat.widget.ResourceManagerInternal.get();
        synchronized (cache) {
            return cache.getDrawable(this.context, resourceId);
        }
    }

    public final Typeface getFont(int index, int style, androidx.core.content.res.ResourcesCompat.FontCallback callback) {
        int resourceId = this.typedArray.getResourceId(index, 0);
        if (resourceId != 0) {
            if (this.tempValue == null) {
                this.tempValue = new TypedValue();
            }
            // A restricted context gets null instead of a font load.
            if (!this.context.isRestricted()) {
                return androidx.core.content.res.ResourcesCompat.getFont(this.context, resourceId, this.tempValue, style, callback);
            }
        }
        return null;
    }

    public final void recycle() {
        // The TypedArray must not be read after this.
        this.typedArray.recycle();
    }
}

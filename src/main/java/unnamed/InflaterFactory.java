package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The inflater factory of a widget layout: framework widgets come from the cache as AppCompat
 * widgets.
 */
public final class InflaterFactory implements LayoutInflater.Factory2 {
    public final ViewCreatorCache cache;
    public final int kind;

    public InflaterFactory(ViewCreatorCache cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return cache.createView(name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return cache.createView(name, context, attrs);
    }
}

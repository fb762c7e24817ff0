/*
 * Holds an image loader's shared collaborators on a ContextWrapper whose base is the application
 * context. The static block builds DEFAULT_OPTIONS once with the NONE factory. The constructor
 * stores each argument in a final field, and requestBuilder starts null for callers to assign
 * later.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

public final class ImageLoaderContext extends ContextWrapper {
    public final ComponentRegistry bitmapPool;
    public final CalendarWidgetHelper memoryCache;
    public final ArrayPool2 arrayPool;
    public final ValueProvider engine;
    public final LayoutInfo defaultTransitions;
    public final List componentRegistry;
    public final RequestOptionsFactory requestOptionsFactory;
    /**
     * Fixed at 4 for every instance, because the constructor never assigns it.
     */
    public final int imageQuality = 4;
    public final static RequestOptionsBuilder DEFAULT_OPTIONS;
    public ConfigBuilder requestBuilder;

    static {
        RequestOptionsBuilder options = new RequestOptionsBuilder();
        options.factory = DefaultFactories.NONE;
        DEFAULT_OPTIONS = options;
    }

    public ImageLoaderContext(Context context, ArrayPool2 arrayPool, ComponentRegistry bitmapPool, CalendarWidgetHelper memoryCache, ValueProvider engine, RequestOptionsFactory requestOptionsFactory, List componentRegistry, LayoutInfo defaultTransitions) {
        // Wraps getApplicationContext() rather than the given context, so the base is the
        // application-wide context whatever kind of context the caller passes.
        super(context.getApplicationContext());

        this.arrayPool = arrayPool;
        this.bitmapPool = bitmapPool;
        this.memoryCache = memoryCache;
        this.engine = engine;
        this.componentRegistry = componentRegistry;
        this.requestOptionsFactory = requestOptionsFactory;
        this.defaultTransitions = defaultTransitions;
    }
}

/*
 * Wraps another metadata source. Timestamp and metadata are read straight from it, while its sink
 * is wrapped once, together with this object, in a counting source and a body source.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class DelegatingSource extends BaseMetadata {

    public String name;

    public ErrorHelper cache;

    public BaseMetadata source;

    public BodySource cachedSink;
    
    /**
     * One handler on the main looper, shared by every instance and created when the class loads.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    
    @Override
    public final long getTimestamp() {
        return source.getTimestamp();
    }

    @Override
    public final MediaType2 getMetadata() {
        return source.getMetadata();
    }

    @Override
    public final ResponseBody getSink() {
        // Built on the first call only, so later calls return it even if the source would now give
        // another sink.
        if (cachedSink == null) {
            final ResponseBody sink = source.getSink();
            cachedSink = new BodySource(new ByteCountingSource(this, sink));
        }
        return cachedSink;
    }
}

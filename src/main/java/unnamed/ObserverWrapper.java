package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands values on to a callback function: as a LiveData observer (kind 4) each new value, as a
 * job completion handler (kind 1) the job's failure cause, null when it completed normally.
 */
public final class ObserverWrapper implements androidx.lifecycle.Observer<Object>, Function1<Throwable, Unit> {
    public final int kind;
    public final Function1 callback;

    public ObserverWrapper(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    public ObserverWrapper(Function1 callback, int kind) {
        this(kind, callback);
    }

    @Override
    public void onChanged(Object value) {
        callback.invoke(value);
    }

    @Override
    public Unit invoke(Throwable cause) {
        callback.invoke(cause);
        return Unit.INSTANCE;
    }
}

/*
 * Loader2 subclass that keeps only the parameters map; the overriding request and delegate
 * arguments are dropped, and load always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Map;

public final class StubLoader extends Loader2 {

    static {
        // These calls run when this class initializes, which also initializes Request2 and
        // CalendarWidgetHelper; their results are discarded.
        String separator = Request2.SEPARATOR;
        CalendarWidgetHelper.decodeString("/");
    }

    public final Map<?, ?> parameters;

    public StubLoader(Request2 overriding,
                      Loader2 delegate,
                      Map<?, ?> parameters) {
        this.parameters = parameters;
    }

    @Override
    public Response2 load(Request2 request) {
        throw new UnsupportedOperationException("not implemented yet!");
    }
}

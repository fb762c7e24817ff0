package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A value that collectors of its flow follow; update replaces it.
 */
public final class ActionChannel implements ReadableState {
    public final MutableStateFlow<Object> flow;

    public ActionChannel(Object initial) {
        flow = StateFlowKt.MutableStateFlow(initial);
    }

    @Override
    public Object getValue() {
        return flow.getValue();
    }

    public void update(Object value) {
        flow.setValue(value);
    }
}

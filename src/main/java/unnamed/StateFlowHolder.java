package unnamed;

import com.iconlib.edit.studio.bean.IconConfig;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The icon studio's view model, as MainActivityProvider makes it from the activity's store:
 * currentConfig is the pack that the studio has open (null while none is).
 */
public final class StateFlowHolder {
    public final StateFlow<IconConfig> currentConfig;

    public StateFlowHolder(StateFlow<IconConfig> store) {
        this.currentConfig = store;
    }
}

package unnamed;

import android.view.View;

/**
 * Run when the weather settings close: the weather widget that opened them is redrawn.
 */
public final class WeatherRefreshCallback implements Runnable {
    public final ClickDispatcher2 dispatcher;

    public WeatherRefreshCallback(ClickDispatcher2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        ((View) dispatcher.target).invalidate();
    }
}

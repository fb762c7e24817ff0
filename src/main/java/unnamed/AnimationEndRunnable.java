package unnamed;

import android.content.Context;
import android.content.Intent;

import com.collection.dalnorio.widgets.DigitalwheelWidget;

/**
 * Ends a widget's flip animation by telling the widget provider, which stores the new value and
 * redraws. kind 0 is the digital wheel widget.
 */
public final class AnimationEndRunnable implements Runnable {
    private final int appWidgetId;
    private final int kind;
    private final Context context;

    public AnimationEndRunnable(int appWidgetId, int kind, Context context) {
        this.appWidgetId = appWidgetId;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        Intent intent = new Intent("com.collection.dalnorio.ACTION_ANIMATION_END");
        intent.setClass(context, DigitalwheelWidget.class);
        intent.putExtra("appWidgetId", appWidgetId);
        context.sendBroadcast(intent);
    }
}

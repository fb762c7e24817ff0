package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.widget.FrameLayout;

/**
 * Free-style app widget layer of a composed widget. A tap offers its shape styles (ClickDispatcher
 * type 26); when a free-style widget is created (ACTION_FREE_STYLE_WIDGET_CREATE) for its id it
 * binds that id again. activeCallback is the view waiting for the app chooser's answer.
 */
public class FreeStyleView extends FrameLayout {
    public static FreeStyleView activeCallback;
    public int widgetId;
    public int styleId;
    private final ReceiverDispatcher createReceiver = new ReceiverDispatcher(this, 15);

    public FreeStyleView(Context context, int widgetId) {
        super(context);
        setOnClickListener(new ClickDispatcher(this, 26));
        setWidgetId(widgetId);
    }

    /**
     * Binds the view to a widget id; its shape style is the one stored for that id.
     */
    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
        this.styleId = getContext().getSharedPreferences("free_style_widget", 0).getInt("style_" + widgetId, 0);
        invalidate();
    }

    /**
     * The tapped view is the one a style or app choice made next applies to.
     */
    @Override
    public boolean performClick() {
        activeCallback = this;
        return super.performClick();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ReceiverCompat.registerReceiver(getContext(), createReceiver, new IntentFilter("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE"), 4);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            getContext().unregisterReceiver(createReceiver);
        } catch (Exception e) {
        }
        if (activeCallback == this) {
            activeCallback = null;
        }
        super.onDetachedFromWindow();
    }
}

package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.norsalix.kkwidget.freestyle.util.FreeStyleAppInfo;
import com.norsalix.kkwidget.freestyle.util.FreeStyleConfig;
import com.norsalix.kkwidget.freestyle.util.ShapeView;

import shape.style.factory.ShapeStyleFactory;

/**
 * Free-style app widget layer of a composed widget. A tap on one of its apps starts that app,
 * elsewhere it offers its shape styles (ClickDispatcher type 26); when a free-style widget is
 * created (ACTION_FREE_STYLE_WIDGET_CREATE) for its id it
 * binds that id again. activeCallback is the view waiting for the app chooser's answer.
 */
public class FreeStyleView extends FrameLayout {
    public static FreeStyleView activeCallback;
    public int widgetId;
    public int styleId;
    private final ReceiverDispatcher createReceiver = new ReceiverDispatcher(this, 15);

    private final ShapeView shapeView;
    private FreeStyleAppInfo tappedApp;

    public FreeStyleView(Context context, int widgetId) {
        super(context);
        shapeView = new ShapeView(context, null);
        addView(shapeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new ClickDispatcher(this, 26));
        setWidgetId(widgetId);
    }

    /**
     * Binds the view to a widget id and shows the apps, shape style (101 ring, 102 heart), app
     * count, size and titles stored for that id by FreeStyleSettingActivity.
     */
    public void setWidgetId(int widgetId) {
        Context context = getContext();
        this.widgetId = widgetId;
        this.styleId = FreeStyleConfig.getWidgetType(context, widgetId);
        ShapeView.ShapeStyle style = ShapeStyleFactory.create(context, styleId == 102 ? 1 : 0);
        if (FreeStyleConfig.getAppsCount(context, widgetId) > 0) {
            style.setCount(FreeStyleConfig.getAppsCount(context, widgetId));
        }
        style.setWidgetId(widgetId);
        style.setShowTitle(FreeStyleConfig.isAppTitleEnabled(context, widgetId));
        style.setAppInfos(FreeStyleConfig.getAppInfos(context, widgetId, false));
        shapeView.setShapeStyle(style);
        shapeView.setScale(FreeStyleConfig.getLayoutSize(context, widgetId) / 100f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            tappedApp = shapeView.appAt(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    /**
     * A tap on an app starts it; otherwise the tapped view is the one a style or app choice made
     * next applies to.
     */
    @Override
    public boolean performClick() {
        if (tappedApp != null) {
            ListUtils.launchComponent(getContext(), tappedApp.componentName);
            return true;
        }
        activeCallback = this;
        return super.performClick();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ReceiverCompat.registerReceiver(getContext(), createReceiver, new IntentFilter("com.norsalix.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE"), Context.RECEIVER_NOT_EXPORTED);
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

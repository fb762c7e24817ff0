/*
 * Holds the boost widget's shared animation state as public fields: the views, paints, handler,
 * runnables, timing values and dot lists. It also supplies the widget's title and converts dp to
 * pixels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.norsalix.kkwidget.RocketClearView;
import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.DragLayer;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

/**
 * The boost widget: an icon that, when tapped, sends a rocket off while memory is cleaned, with
 * dots flying into the rocket. isAnimating is set while the dots fly.
 */
public final class BoostWidgetView extends CleanupWidget {
    /**
     * Static, so one flag is shared by every instance of the widget.
     */
    public static boolean isAnimating;

    public Context appContext;
    public Context ownerContext;
    public BubbleTextView iconView;
    public DragLayer dragLayer;
    public View rocketContainer;
    public View clearView;
    public View shakeView;
    public RocketClearView rocketView;
    public ImageView rocketLogo;
    public Handler handler;
    public Runnable updateRunnable;
    public Runnable finishRunnable;
    public Paint strokePaint;
    public Paint fillPaint;
    public ArrayList particles;
    public ArrayList pendingParticles;
    public ArrayList trails;
    public ArrayList<FlyingDot> flyingDots = new ArrayList<>();
    public ArrayList<FlyingDot> dotPool = new ArrayList<>();
    public long startTime;
    public float animationFraction;
    public int particleRadius;
    public boolean firstRun;
    public float offsetX;
    public float offsetY;

    public BoostWidgetView(Context context) {
        super(context);
    }

    /**
     * The label is read from this view's own context, so it follows that context's locale and
     * resources.
     */
    public String getTitle() {
        return getContext().getString(R.string.kk_boost);
    }

    /**
     * Scales dp by the display density and rounds to the nearest pixel. For example, 24 dp at
     * density 2.0 gives 48 px, and 10.3 dp at density 1.5 gives 15.45, which rounds to 15.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}

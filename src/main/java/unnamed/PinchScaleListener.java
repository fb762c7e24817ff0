/*
 * Zooms the activity's preview with a pinch and shows the zoom as a percent label. onScaleBegin
 * records the preview's scale and the finger span, and each onScale sets the scale from that start
 * plus the span change since then, not from the previous step.
 */
package unnamed;

import android.view.ScaleGestureDetector;
import android.widget.TextView;

import com.iconlib.edit.studio.MainActivity;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class PinchScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final MainActivity activity;
    public float startScale;
    public float startSpan;

    public PinchScaleListener(MainActivity activity) {
        this.activity = activity;
        this.startScale = 1.0f;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        scaleGestureDetector.getClass();
        // Half the span change times 0.01, rounded to two decimals: a span 100 px wider adds 0.5,
        // one 36 px narrower subtracts 0.18.
        float scaleIncrement = MathKt.roundToInt(((scaleGestureDetector.getCurrentSpan() - this.startSpan) / 2.0f * 0.01f) * 100.0f) * 0.01f;

        // Clamped to 0.5 through 2.0: starting at 1.8 and spreading 100 px gives 2.3, which
        // becomes 2.0.
        float newScale = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(startScale + scaleIncrement, 0.5f), 2.0f);

        MainActivity activity = this.activity;
        activity.getBinding().preview.setScaleX(newScale);
        activity.getBinding().preview.setScaleY(newScale);

        TextView textView = activity.getBinding().scaleLabel;
        // The clamped scale becomes a whole percent, for example 1.25 gives 125, passed with a %
        // suffix to the label.
        int percent = MathKt.roundToInt(newScale * 100.0f);
        MathUtils.setTextWithSuffix(percent, "%", textView);

        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        scaleGestureDetector.getClass();
        this.startScale = this.activity.getBinding().preview.getScaleX();
        this.startSpan = scaleGestureDetector.getCurrentSpan();
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        scaleGestureDetector.getClass();
    }
}

/*
 * Animates the displayed number from a start value to an end value with a ValueAnimator over a set
 * duration, using whole numbers once setRange has been called.
 */
package brivavik.welrovan.com;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

public class RiseNumberTextView extends AppCompatTextView {

    private float startValue;
    private float endValue;
    /**
     * 1 marks a running animation; start checks it to ignore calls made while running.
     */
    int running = 0;
    private long duration = 1500;
    /**
     * 2 selects the float animator; setRange switches it to 1, the int path.
     */
    private int useIntAnimation = 2;
    private ValueAnimator animator;
    DecimalFormat decimalFormat = new DecimalFormat("##0.00");
    RiseListener listener = null;

    public RiseNumberTextView(Context context) {
        this(context, null);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setRange(int start, int end) {
        endValue = end;
        useIntAnimation = 1;
        startValue = start;
    }

    public final void setOnRiseListener(RiseListener listener) {
        this.listener = listener;
    }

    public final boolean isRunning() {
        return running == 1;
    }

    public final void start() {
        // A call made while running changes nothing, so a new range waits for the next start.
        if (!isRunning()) {
            running = 1;
            if (useIntAnimation == 1) {
                animator = ValueAnimator.ofInt((int) startValue, (int) endValue);
                animator.setDuration(duration);
                animator.addUpdateListener(new IntUpdateListener(this));
                animator.start();
            } else {
                ValueAnimator floatAnimator = ValueAnimator.ofFloat(startValue, endValue);
                floatAnimator.setDuration(duration);
                floatAnimator.addUpdateListener(new FloatUpdateListener(this));
                floatAnimator.start();
            }
        }
    }

    /**
     * Sets a fixed 2000 ms, replacing the 1500 ms default.
     */
    public final void setDuration() {
        duration = 2000;
    }
}

/*
 * Plays a repeating hint animation over three image layers: background, foreground and a finger.
 * onFinishInflate finds the images and builds six value animators. It chains them into one
 * AnimatorSet that plays them back to back, and each animator hands its values to an update
 * listener that receives this view. startAnimations runs the set while remainingLoops, starting at
 * 5, has not reached zero. cancelAnimations removes all listeners, cancels every animator and
 * nulls them, so later starts do nothing but count down.
 */
package com.norsalix.launcher.desktopguide;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.DisplayUtils;

public class GuideSetDefaultView extends FrameLayout {

    ImageView backgroundView;
    ImageView foregroundView;
    ImageView fingerView;

    private ValueAnimator shrinkAnimator;
    private ValueAnimator expandAnimator;
    private ValueAnimator fingerSlideAnimator;
    private ValueAnimator fingerBounceAnimator;
    private ValueAnimator secondShrinkAnimator;
    private ValueAnimator slideOutAnimator;
    public AnimatorSet animatorSet;

    /**
     * Each startAnimations call lowers this by one. Once it reaches zero, the method returns
     * without starting the set.
     */
    public int remainingLoops = 5;

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void startAnimations() {
        // The counter drops even when animatorSet is null, as it is after cancelAnimations, so
        // those calls still use up loops.
        if (remainingLoops != 0) {
            if (animatorSet != null) {
                animatorSet.start();
            }
            remainingLoops--;
        }
    }

    public final void cancelAnimations() {
        if (animatorSet != null) {
            // The set's listeners are removed before cancel, because cancel notifies them.
            // GuideAnimationListener is therefore not called back during teardown.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (shrinkAnimator != null) {
            // Each child animator loses its update listeners before it is cancelled, so no further
            // values reach the image views.
            shrinkAnimator.removeAllUpdateListeners();
            shrinkAnimator.cancel();
        }
        if (expandAnimator != null) {
            expandAnimator.removeAllUpdateListeners();
            expandAnimator.cancel();
        }
        if (fingerSlideAnimator != null) {
            fingerSlideAnimator.removeAllUpdateListeners();
            fingerSlideAnimator.cancel();
        }
        if (fingerBounceAnimator != null) {
            fingerBounceAnimator.removeAllUpdateListeners();
            fingerBounceAnimator.cancel();
        }
        if (secondShrinkAnimator != null) {
            secondShrinkAnimator.removeAllUpdateListeners();
            secondShrinkAnimator.cancel();
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.removeAllUpdateListeners();
            slideOutAnimator.cancel();
        }
        // Only onFinishInflate builds these objects, so after this reset the view plays no more
        // animation.
        animatorSet = null;
        shrinkAnimator = null;
        expandAnimator = null;
        fingerSlideAnimator = null;
        fingerBounceAnimator = null;
        secondShrinkAnimator = null;
        slideOutAnimator = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The ids are looked up among this view's own children, so its layout has to supply all
        // three images.
        backgroundView = (ImageView) findViewById(R.id.iv_background);
        foregroundView = (ImageView) findViewById(R.id.iv_foreground);
        fingerView = (ImageView) findViewById(R.id.iv_finger);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        //第一次缩小
        shrinkAnimator = ValueAnimator.ofFloat(1.0f, 0.8f);
        // This value runs from 1.0 to 0.8, and the expand animator runs it back from 0.8 to 1.0,
        // so the pair ends where it began.
        shrinkAnimator.addUpdateListener(new ShrinkUpdateListener(this));
        shrinkAnimator.addListener(new ShrinkListener(this));

        //第一次放大
        expandAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        expandAnimator.addUpdateListener(new ExpandUpdateListener(this));
        expandAnimator.addListener(new ExpandListener(this));

        //手指左右滑动
        final float fingerOffsetX = -DisplayUtils.dpToPx(80.0f, dm);
        // dpToPx converts density-independent values with the display metrics. The slide runs from
        // 0 to -80 dp in pixels, and the -30 dp and +30 dp bounds go to the update listener.
        final float fingerStart = -DisplayUtils.dpToPx(30.0f, dm);
        final float fingerEnd = DisplayUtils.dpToPx(30.0f, dm);
        fingerSlideAnimator = ValueAnimator.ofFloat(0.0f, fingerOffsetX);
        fingerSlideAnimator.addUpdateListener(new FingerSlideUpdateListener(this, fingerStart, fingerEnd));

        //手指回弹
        final float fingerBounceOffset = DisplayUtils.dpToPx(20.0f, dm);
        // The bounce value runs from 0 to 20 dp, converted to pixels.
        fingerBounceAnimator = ValueAnimator.ofFloat(0.0f, fingerBounceOffset);
        fingerBounceAnimator.addUpdateListener(new FingerBounceUpdateListener(this));

        //第二次缩小
        secondShrinkAnimator = ValueAnimator.ofFloat(1.0f, 0.8f);
        secondShrinkAnimator.addUpdateListener(new SecondShrinkUpdateListener(this));
        secondShrinkAnimator.addListener(new SecondShrinkListener(this));

        //滑动消失
        slideOutAnimator = ValueAnimator.ofFloat(0.0f, 150.0f);
        // Unlike the finger offsets, this range is a raw 0 to 150 with no dp conversion.
        slideOutAnimator.addUpdateListener(new SlideOutUpdateListener(this));

        //初始化AnimatorSet
        animatorSet = new AnimatorSet();
        // playSequentially starts each animator only after the previous one ends, in exactly this
        // order.
        animatorSet.playSequentially(shrinkAnimator, expandAnimator, fingerSlideAnimator, fingerBounceAnimator, secondShrinkAnimator, slideOutAnimator);
        // Duration on the set applies to every child animator, so each of the six lasts 1000 ms,
        // about six seconds per run.
        animatorSet.setDuration(1000);
        // The listener receives this view, which gives it access to startAnimations and the loop
        // counter.
        animatorSet.addListener(new GuideAnimationListener(this));
    }



}

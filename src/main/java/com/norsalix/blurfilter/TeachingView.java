/*
 * Shows a looping swipe-up demonstration until the user makes the swipe. Attaching to a window
 * starts a repeating animator that lifts the hand and, on each frame, runs a MultiTaskRunnable
 * with this view; detaching cancels it. The teaching flag splits touch handling in two: while it
 * is true, a down followed by an up more than 100 dp higher ends the lesson; once it is false, the
 * next up removes the view from its parent.
 */
package com.norsalix.blurfilter;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import unnamed.MultiTaskRunnable;

/**
 * Desktop guide: a hand slides up over a growing trail to show the swipe that opens the app
 * drawer. Swiping up far enough ends the lesson and shows the finish view; a tap then removes it.
 */
public class TeachingView extends RelativeLayout {
    public View guideLayout;
    public View handView;
    public View guideView;
    public View finishView;
    public TextView tipText;
    public boolean teaching;
    private ValueAnimator handAnimator;
    private float downY;

    public TeachingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.teaching_view_content, this, true);
        guideLayout = findViewById(R.id.guide_layout);
        handView = findViewById(R.id.guide_hand);
        guideView = findViewById(R.id.guide_trail);
        finishView = findViewById(R.id.guide_finish);
        tipText = findViewById(R.id.guide_tip);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        teaching = true;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The hand travels from its resting place up 200 dp, scaled by density so the distance
        // looks alike on every screen: at density 2.0 that is 0 to -400 px, once every 1.5 s,
        // restarting until cancelled.
        handAnimator = ValueAnimator.ofFloat(0f, -200f * metrics.density);
        handAnimator.setDuration(1500L);
        handAnimator.setRepeatCount(ValueAnimator.INFINITE);
        handAnimator.addUpdateListener(animation -> {
            handView.setTranslationY((Float) animation.getAnimatedValue());
            // A fresh MultiTaskRunnable is built and run synchronously on every animation frame,
            // given this view and the metrics captured above.
            new MultiTaskRunnable(16, this, metrics).run();
        });
        handAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handAnimator != null) {
            handAnimator.cancel();
        }
        teaching = false;
        super.onDetachedFromWindow();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!teaching) {
            // Once the lesson is done, a tap takes the guide off the desktop.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                ((ViewGroup) getParent()).removeView(this);
            }
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && downY - event.getY() > 100f * getResources().getDisplayMetrics().density) {
            teaching = false;
            handAnimator.cancel();
            guideLayout.setVisibility(GONE);
            handView.setVisibility(GONE);
            finishView.setVisibility(VISIBLE);
            tipText.setText(R.string.desktop_user_guide_done);
        }
        // Every event is consumed, so the down is kept and the up of the same gesture is delivered
        // here.
        return true;
    }
}

/*
 * Routes touches to an active Workspace drag, places children with customPosition layout params at
 * absolute coordinates, animates DragViews between rectangles, and resizes grid widgets through a
 * dialog. While activeDrag is set, onInterceptTouchEvent takes every event from the children and
 * passes it to onTouchEvent, which turns move, up and cancel into drag calls.
 * animateViewIntoPosition measures the target with getDescendantRectRelativeToSelf, then hands
 * both rectangles to animateView. Resizing runs from showResizeDialog through spanPicker to
 * applySpan, which changes the CellLayout occupancy, the ItemInfo and the database.
 */
package com.norsalix.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import unnamed.ItemInfo;
import unnamed.TouchCompleteListener;
import unnamed.WidgetHostView;

/**
 * The launcher's root frame. It hosts the views of a drag and the folders and popups that are
 * placed at a given position (LayoutParams.customPosition).
 */
public class DragLayer extends FrameLayout {
    /**
     * One-shot: it is told once, on the first up or cancel, and then dropped, so each gesture
     * needs a fresh listener.
     */
    private TouchCompleteListener touchCompleteListener;
    /**
     * While this is non-null, the children get no touch events; they all go to this workspace as
     * drag moves, drops or cancels.
     */
    Workspace activeDrag;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without splitting, every pointer of a gesture goes to the child that took the first one,
        // so a second finger cannot start a touch on another view.
        setMotionEventSplittingEnabled(false);
    }

    /**
     * With customPosition true, onLayout puts the child at x,y in this layer's pixels and ignores
     * the frame's gravity rules.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int x;
        public int y;
        public boolean customPosition;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public void setTouchCompleteListener(TouchCompleteListener listener) {
        touchCompleteListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (touchCompleteListener != null) {
                touchCompleteListener.resetTouchState();
            }
            touchCompleteListener = null;
        }
        // Intercepting also sends the event on to onTouchEvent, so the event that triggers
        // interception is not lost to the drag.
        if (activeDrag != null) {
            // The event taken from the children is the drag's too: a long-press lifted where it began ends it.
            onTouchEvent(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Workspace drag = activeDrag;
        if (drag == null) {
            return super.onTouchEvent(ev);
        }
        // ACTION_DOWN and pointer events are consumed but not forwarded; true is returned so the
        // rest of the gesture keeps coming here.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                drag.onDragMove(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                drag.onDragDrop(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                drag.onDragCancel();
                break;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The frame lays out every child first; custom-positioned children are then laid out again
        // on top of that.
        super.onLayout(changed, left, top, right, bottom);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof LayoutParams && ((LayoutParams) params).customPosition) {
                LayoutParams lp = (LayoutParams) params;
                // lp.width and lp.height are used as pixel sizes here, so such children need exact
                // sizes rather than MATCH_PARENT or WRAP_CONTENT.
                child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
            }
        }
    }

    /**
     * Walks up from the descendant, mapping its origin through each view's transform, adding its
     * left and top and taking off the parent's scroll. Example: a child at left 10 inside a parent
     * at left 100 with scrollX 0 and no transforms gives left 110. Only scaleX is multiplied up,
     * and it scales both width and height of the rect; that product is returned.
     */
    public float getDescendantRectRelativeToSelf(Rect r, View descendant) {
        float[] point = new float[]{0.0F, 0.0F};
        float scale = 1.0F;
        View view = descendant;
        while (view != this && view != null) {
            view.getMatrix().mapPoints(point);
            scale *= view.getScaleX();
            point[0] += view.getLeft();
            point[1] += view.getTop();
            ViewParent parent = view.getParent();
            // The walk ends at a parent that is not a View, so for a view outside this layer the
            // result is relative to the window root.
            if (!(parent instanceof View)) {
                break;
            }
            view = (View) parent;
            point[0] -= view.getScrollX();
            point[1] -= view.getScrollY();
        }
        int left = Math.round(point[0]);
        int top = Math.round(point[1]);
        r.set(left, top, left + Math.round(descendant.getMeasuredWidth() * scale),
                top + Math.round(descendant.getMeasuredHeight() * scale));
        return scale;
    }

    public void animateView(final DragView view, final Rect from, final Rect to, final float finalAlpha,
                            final float finalScaleX, final float finalScaleY, int duration,
                            final Interpolator motionInterpolator, final Interpolator alphaInterpolator,
                            final Runnable onComplete, final int animationEndStyle, View anchorView) {
        // Reparenting makes the translations below relative to this layer.
        if (view.getParent() != this) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        // Start values are taken once, so each frame interpolates from the state at call time.
        final float initialAlpha = view.getAlpha();
        final float initialScaleX = view.getScaleX();
        final float initialScaleY = view.getScaleY();
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // A null interpolator means linear. Example: fraction 0.5 with from.left 0 and to.left
            // 200 gives translationX 100.
            float motion = motionInterpolator != null ? motionInterpolator.getInterpolation(fraction) : fraction;
            float fade = alphaInterpolator != null ? alphaInterpolator.getInterpolation(fraction) : fraction;
            // A top-left pivot keeps scaling anchored at the translated corner, which matches the
            // rectangles' left and top.
            view.setPivotX(0.0F);
            view.setPivotY(0.0F);
            view.setTranslationX(from.left + (to.left - from.left) * motion);
            view.setTranslationY(from.top + (to.top - from.top) * motion);
            view.setScaleX(initialScaleX + (finalScaleX - initialScaleX) * motion);
            view.setScaleY(initialScaleY + (finalScaleY - initialScaleY) * motion);
            view.setAlpha(initialAlpha + (finalAlpha - initialAlpha) * fade);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onComplete runs before removal, so in animateViewIntoPosition the real child is
                // made visible while the drag view is still attached.
                if (onComplete != null) {
                    onComplete.run();
                }
                if (animationEndStyle == 0) {
                    removeView(view);
                }
            }
        });
        animator.start();
    }

    /**
     * Flies the drag view from its current translation onto the child's rectangle at full alpha,
     * matching the child's accumulated scale.
     */
    public void animateViewIntoPosition(final DragView dragView, final View child, int duration,
                                        final Runnable onFinish, View anchorView) {
        Rect from = new Rect();
        from.left = Math.round(dragView.getTranslationX());
        from.top = Math.round(dragView.getTranslationY());
        Rect to = new Rect();
        float scale = getDescendantRectRelativeToSelf(to, child);
        // The child stays hidden while it flies, so only the moving copy is seen, and comes back
        // in onComplete.
        child.setVisibility(INVISIBLE);
        Runnable onComplete = () -> {
            child.setVisibility(VISIBLE);
            if (onFinish != null) {
                onFinish.run();
            }
        };
        // A negative duration falls back to 300 ms; end style 0 removes the drag view when done.
        animateView(dragView, from, to, 1.0F, scale, scale, duration < 0 ? 300 : duration,
                null, null, onComplete, 0, anchorView);
    }

    /**
     * Asks for the widget's new size in cells, up to the edge of the layout, and applies it when
     * those cells are free.
     */
    public void resizeWidget(WidgetHostView widget, CellLayout layout) {
        showResizeDialog(widget, layout);
    }

    /**
     * Uses the same dialog and span logic as resizeWidget.
     */
    public void resizeKKWidget(LauncherKKWidgetHostView widget, CellLayout layout) {
        showResizeDialog(widget, layout);
    }

    private void showResizeDialog(View widget, CellLayout layout) {
        // Returns silently when there is no layout or the widget is not placed by a CellLayout.
        if (layout == null || !(widget.getLayoutParams() instanceof CellLayout.LayoutParams)) {
            return;
        }
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widget.getLayoutParams();
        Context context = getContext();
        // The largest span reaches the layout edge from the widget's start cell; with countX 4 and
        // cellX 1 at most 3 columns.
        NumberPicker columns = spanPicker(context, lp.cellHSpan, layout.getCountX() - lp.cellX);
        NumberPicker rows = spanPicker(context, lp.cellVSpan, layout.getCountY() - lp.cellY);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.addView(columns);
        content.addView(rows);
        // OK applies the picked spans; cancel leaves everything unchanged.
        new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> applySpan(widget, layout, columns.getValue(), rows.getValue()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The range is 1 to max(1, max) and the start value is clamped into it; span 4 with max 3
     * starts at 3, max 0 gives only 1.
     */
    private static NumberPicker spanPicker(Context context, int span, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(1);
        picker.setMaxValue(Math.max(1, max));
        picker.setValue(Math.max(1, Math.min(span, max)));
        return picker;
    }

    private void applySpan(View widget, CellLayout layout, int spanX, int spanY) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widget.getLayoutParams();
        // The widget's own cells are freed first so they do not count against its new span.
        layout.markCellsAsUnoccupiedForView(widget);
        boolean vacant = true;
        // Bounds on mOccupied keep the loop inside the array; it is indexed [x][y].
        for (int x = lp.cellX; x < lp.cellX + spanX && x < layout.mOccupied.length; x++) {
            for (int y = lp.cellY; y < lp.cellY + spanY && y < layout.mOccupied[x].length; y++) {
                vacant &= !layout.mOccupied[x][y];
            }
        }
        // If any cell is taken the spans stay as they were, but the occupancy is still restored
        // below.
        if (vacant) {
            lp.cellHSpan = spanX;
            lp.cellVSpan = spanY;
            if (widget.getTag() instanceof ItemInfo) {
                ItemInfo info = (ItemInfo) widget.getTag();
                info.spanX = spanX;
                info.spanY = spanY;
                // Persists the new span so the layout survives a reload.
                LauncherModel.updateItemInDatabase(getContext(), info);
            }
            // The widget host is only told of the new size when the context is a Launcher.
            if (widget instanceof AppWidgetHostView && getContext() instanceof Launcher) {
                LauncherWidgetUtils.resizeWidget(spanX, spanY, (AppWidgetHostView) widget, (Launcher) getContext());
            }
        }
        // Re-marks with whatever span lp holds now, so occupancy is restored in both branches.
        layout.markCellsAsOccupiedForView(widget);
        // Lays the widget out again so the CellLayout applies its new span.
        widget.requestLayout();
    }
}

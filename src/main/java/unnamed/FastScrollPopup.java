/*
 * Each instance builds its pieces once for its drag layer: a centered white 32sp label, a
 * translucent dark oval, a mutated history icon, a size of 72 dp and one alpha animator for the
 * label. The animator's listener removes the label from its parent only when a run ends without
 * being cancelled. reset and cancel stop any pending fade, take the label off at once and make it
 * opaque again.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalix.launcher.DragLayer;

/**
 * The section letter shown in the drag layer while the A-Z ruler is dragged. The animator fades
 * the label out after a short delay and then takes it off the drag layer.
 */
public final class FastScrollPopup {
    public final DragLayer dragLayer;
    public final TextView textView;
    public final Drawable icon;
    public final Drawable background;
    public final int size;
    public final ObjectAnimator animator;

    public FastScrollPopup(DragLayer dragLayer) {
        this.dragLayer = dragLayer;
        Context context = dragLayer.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded, so density 2.0 gives 144 px and 2.625 gives 189 px.
        this.size = Math.round(72 * density);
        this.textView = new TextView(context);
        this.textView.setGravity(Gravity.CENTER);
        this.textView.setTextColor(Color.WHITE);
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(0xCC333333);
        this.background = shape;
        // mutate gives this drawable its own state, so changing it does not reach other users of
        // the same resource.
        this.icon = context.getDrawable(android.R.drawable.ic_menu_recent_history).mutate();
        this.animator = ObjectAnimator.ofFloat(textView, View.ALPHA, 1.0F, 0.0F);
        // The label stays fully visible for 600 ms, then fades to transparent over 200 ms.
        this.animator.setStartDelay(600L);
        this.animator.setDuration(200L);
        this.animator.addListener(new AnimatorListenerAdapter() {
            // Animator still calls onAnimationEnd after a cancel; this flag keeps that call from
            // removing the label.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                // Cleared on each start, so a cancel from an earlier run does not block removal in
                // the next one.
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    detach();
                }
            }
        });
    }

    private void detach() {
        // The parent is looked up each time, so removal works from whatever group holds the label
        // and does nothing when it is not attached.
        ViewGroup parent = (ViewGroup) textView.getParent();
        if (parent != null) {
            parent.removeView(textView);
        }
    }

    public void reset() {
        // Cancelling first keeps a pending fade from acting on the label after this reset.
        animator.cancel();
        detach();
        // The fade may have stopped partway; alpha 1 makes the label visible when it is shown
        // again.
        textView.setAlpha(1.0F);
    }

    public void cancel() {
        reset();
    }
}

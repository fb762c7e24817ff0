/*
 * Base for launcher popups that live in the drag layer next to a separate arrow view. The
 * constructor reads the corner radius and arrow size from resources and detects RTL. On builds
 * that support outlines, it also clips the popup to an outline provider. animateVisibility(true)
 * plays a close animation on an open popup: it shrinks and fades the arrow, fades the popup and,
 * with outline support, animates a reveal outline against a point at the arrow's horizontal
 * offset. animateVisibility(false) goes straight to closeImmediately, which cancels any animation
 * and removes both views. onLayout recenters the popup in the drag layer when it overflows the
 * screen or carries horizontal or vertical gravity bits.
 */
package com.norsalix.launcher.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.norsalix.launcher.AbstractFloatingView;
import com.norsalix.launcher.DragLayer;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;

import unnamed.AnimatorFactory;
import unnamed.CloseAnimationListener;
import unnamed.FeatureFlags2;
import unnamed.PopupOutlineProvider;
import unnamed.RevealAnimationListener;
import unnamed.RevealOutlineProvider;
import unnamed.RevealUpdateListener;

public abstract class ArrowPopup extends AbstractFloatingView {

    /**
     * Bits ORed in by onLayout persist, so once the popup overflows, every later layout keeps
     * centering it.
     */
    public int gravity;
    public final Launcher launcher;
    /**
     * A separate view sized with DragLayer params rather than a child of the popup, so
     * closeImmediately removes it from the drag layer on its own.
     */
    public final View arrowView;
    /**
     * A zero-size rect on the top edge, set in animateVisibility as one end of the reveal outline.
     */
    public final Rect arrowBounds = new Rect();
    /**
     * The popup's current outline, taken from an existing reveal provider or else set to the full
     * measured size.
     */
    public final Rect outlineBounds = new Rect();
    public final float cornerRadius;
    public final boolean isRtl;
    /**
     * The running close animation; both close paths cancel it before doing anything else.
     */
    public AnimatorSet animatorSet;

    public ArrowPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int arrowHeightResId = R.dimen.popup_arrow_height;
        final Rect mTempRect = new Rect();

        LayoutInflater.from(context);
        // The same value is used for both radii of the reveal outline.
        cornerRadius = getResources().getDimension(R.dimen.bg_round_rect_radius);

        launcher = Launcher.isDarkTheme(context);
        // Decides which arrow offset dimension is used when placing the reveal point.
        isRtl = FeatureFlags2.isRtl(getResources());

        if(FeatureFlags2.SUPPORTS_OUTLINE) {
            setClipToOutline(true);
            setOutlineProvider(new PopupOutlineProvider(0, this));
        }

        Resources res = getResources();
        int arrowWidth = res.getDimensionPixelSize(R.dimen.popup_arrow_width);
        int arrowHeight = res.getDimensionPixelSize(arrowHeightResId);
        arrowView = new View(context);
        // Sized from the arrow width and height dimensions, ready to be added to the drag layer.
        arrowView.setLayoutParams(new DragLayer.LayoutParams(arrowWidth, arrowHeight));

        res.getDimensionPixelSize(R.dimen.popup_arrow_vertical_offset);
    }

    @Override
    public final void animateVisibility(boolean visible) {
        if (visible) {
            // isOpen is cleared below before the animation starts, so a second call during the
            // close returns here.
            if (!isOpen) {
                return;
            }
            outlineBounds.setEmpty();
            if (FeatureFlags2.SUPPORTS_OUTLINE
                    && getOutlineProvider() instanceof RevealOutlineProvider) {
                // Copies the current reveal rect so the close starts from the outline as it is
                // now.
                outlineBounds.set(((RevealOutlineProvider) getOutlineProvider()).outlineRect);
            }
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            isOpen = false;
            AnimatorSet anim = AnimatorFactory.createAnimatorSet();
            anim.play(ObjectAnimator.ofFloat(arrowView, AnimatorFactory.SCALE_PROPERTY, 0f));
            anim.play(ObjectAnimator.ofFloat(arrowView, View.ALPHA, 0f));
            Resources res = getResources();
            TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
            if (FeatureFlags2.SUPPORTS_OUTLINE) {
                int arrowOffsetHorizontal = getResources().getDimensionPixelSize(isRtl
                        ? R.dimen.popup_arrow_horizontal_center_start
                        : R.dimen.popup_arrow_horizontal_center_end);
                // Puts the reveal point an offset in from the right edge; for example, a 400 px
                // width with a 40 px offset gives a zero-size rect at x = 360, y = 0.
                int startX = getMeasuredWidth() - arrowOffsetHorizontal;
                arrowBounds.set(startX, 0, startX, 0);
                if (outlineBounds.isEmpty()) {
                    // Without a prior reveal outline, the close starts from the popup's full
                    // measured bounds.
                    outlineBounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                }
                RevealOutlineProvider outlineProvider = FeatureFlags2.SUPPORTS_OUTLINE
                        ? new RevealOutlineProvider(cornerRadius, cornerRadius, arrowBounds, outlineBounds) : null;
                // Runs from 1 to 0, the reverse of an opening reveal, driving the outline provider
                // through the update listener.
                ValueAnimator outlineProviderAnimator = ValueAnimator.ofFloat(1f, 0f);
                float originalElevation = getElevation();
                outlineProviderAnimator.addListener(new RevealAnimationListener(outlineProvider, this, originalElevation));
                outlineProviderAnimator.addUpdateListener(new RevealUpdateListener(2, outlineProvider, this));
                outlineProviderAnimator.setInterpolator(interpolator);
                anim.play(outlineProviderAnimator);
            }
            Animator fade = ObjectAnimator.ofFloat(this, View.ALPHA, 0f);
            fade.setInterpolator(interpolator);
            anim.play(fade);
            // A single duration from config applies to the arrow, outline and fade animations
            // alike.
            anim.setDuration(res.getInteger(R.integer.config_popupOpenCloseDuration));
            anim.addListener(new CloseAnimationListener(this, 2));
            animatorSet = anim;
            anim.start();
        } else {
            closeImmediately();
        }
    }

    public final void closeImmediately() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        isOpen = false;
        // Both views are removed because the arrow was added to the drag layer separately from the
        // popup.
        launcher.dragLayer.removeView(this);
        launcher.dragLayer.removeView(arrowView);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        View root = launcher.dragLayer;
        // Checks the translated left and right edges; for example, l = -20 with no translation is
        // off the left edge, so the popup is centered.
        if (getTranslationX() + l < 0 || getTranslationX() + r > root.getWidth()) {
            // Center align when we are wider than the screen
            gravity |= Gravity.CENTER_HORIZONTAL;
        }
        if (Gravity.isHorizontal(gravity)) {
            // Centers within the drag layer; for example, a 1080 px layer and a 600 px popup give
            // x = 540 - 300 = 240, and the arrow is hidden.
            setX(root.getWidth() / 2 - getMeasuredWidth() / 2);
            arrowView.setVisibility(INVISIBLE);
        }
        if (Gravity.isVertical(gravity)) {
            // Vertical gravity bits center the popup on the drag layer's height in the same way.
            setY(root.getHeight() / 2 - getMeasuredHeight() / 2);
        }
    }

}

/*
 * Manages a sidebar handle: an ImageView inside a FrameLayout that is added to the WindowManager
 * as a floating window. addOverlay and removeOverlay toggle the window, guarded by mAttached, and
 * attachView rebuilds it from the current settings. updateIcon picks, mirrors and tints the handle
 * drawable, then animateScale grows or shrinks it horizontally. Size, placement, colour, opacity
 * and auto-hide all come from mConfig, which must be set before any of these run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.norsalix.sidebar.SwitchService;

public final class SidebarSwitchOverlay {
    public ImageView mIconView;
    public FrameLayout mOverlay;

    public SidebarSettings mConfig;
    public SharedPreferences mPrefs;
    public Drawable mNormalIcon, mFallbackIcon, mCurrentIcon;
    public SwitchService mService;
    public Animator mScaleAnimator;
    public Handler mHandler;
    public OverlayTask mResetTask, mHideTask;
    public boolean mReverseAnim;
    public WindowManager mWindowManager;
    public boolean mAttached, mShown;
    public boolean mEnabled;
    public LinearInterpolator mInterpolator;
    public boolean mPostponed;
    public boolean mFlagV, mFlagW;

    public HorizontalScrollView[] mHSV;
    public int[] mValue;
    public int mSize, mWidth, mOffset;

    public float[] mArray, mRevArray;

    /**
     * The divisor is min(1, thumbnailMarginSmall). With a margin of 1 or more, the result is the
     * offset itself, or screen width minus offset when handleLocation is 0; for example, width
     * 1080 and offset 200 at location 0 give 880.
     */
    public static int computeScrollOffset(SidebarSwitchOverlay overlay, int offset) {
        SidebarSettings config = overlay.mConfig;
        int count = config.thumbnailMarginSmall;
        int xx = 1 <= count ? 1 : count;

        return config.handleLocation == 0
                ? (config.getScreenWidth() - offset) / xx : offset / xx;
    }

    public static void attachView(SidebarSwitchOverlay overlay) {
        SidebarSettings config = overlay.mConfig;
        ImageView icon = overlay.mIconView;
        WindowManager wm = overlay.mWindowManager;
        FrameLayout layout = overlay.mOverlay;

        // Removes any earlier window first so the layout is not added twice; the exception is
        // ignored when it was not attached.
        try {
            wm.removeView(layout);
        } catch (Exception ignored) {}

        layout.removeAllViews();

        icon.setScaleX(1F);

        FrameLayout.LayoutParams flags = new FrameLayout.LayoutParams(
                config.handleWidth,
                config.handleHeight);

        flags.gravity = Gravity.CENTER;
        layout.addView(icon, flags);

        try {
            wm.addView(layout, overlay.buildLayoutParams());
        } catch (Exception ignored) {}

        overlay.animateScale(true);

        if (config.autoHideHandle) {
            // With auto-hide on, mHideTask runs three seconds after the handle is shown again.
            overlay.mHandler.postDelayed(overlay.mHideTask, 3000L);
        }
    }

    // Maps -1, 0 and 1 to 0, 1 and 2; any other value gives -1.
    public static int toPositionIndex(int position) {
        if (position == -1) {
            return 0;
        }
        if (position == 0) {
            return 1;
        }
        if (position == 1) {
            return 2;
        }
        return -1;
    }

    /**
     * Builds a non-focusable phone-type window the size of the handle. Touches outside it pass
     * through to windows behind, and its top sits handleStart percent of the way down the screen.
     */
    public final WindowManager.LayoutParams buildLayoutParams() {
        final SidebarSettings c = mConfig;

        WindowManager.LayoutParams flags = new WindowManager.LayoutParams(
                c.handleWidth, c.handleHeight,
                WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);

        // Location 1 pins the window to the left edge; any other value pins it to the right.
        flags.gravity = c.handleLocation == 1 ? Gravity.TOP | Gravity.LEFT : Gravity.TOP | Gravity.RIGHT;
        // The division runs first, so the percent applies to the height rounded down to a multiple
        // of 100; height 2340 and handleStart 30 give 23 * 30 = 690, not 702.
        flags.y = c.getScreenHeight() / 100 * c.handleStart;
        return flags;
    }

    /**
     * Synchronized with addOverlay so the mAttached check and update happen together; both flags
     * are cleared even when removeView throws.
     */
    public final synchronized void removeOverlay() {
        if (!mAttached) return;
        try {
            mWindowManager.removeView(mOverlay);
        } catch (Exception ignored) {}
        mAttached = false;
        mShown = false;
    }

    public final synchronized void addOverlay() {
        if (mAttached) return;

        View icon = mIconView;
        final SidebarSettings c = mConfig;

        FrameLayout.LayoutParams flags = new FrameLayout.LayoutParams(c.handleWidth, c.handleHeight);
        flags.gravity = Gravity.CENTER;
        icon.setLayoutParams(flags);

        try {
            mWindowManager.addView(mOverlay, buildLayoutParams());
        } catch (Exception ignored) {}

        // Unless postponed, an OverlayTask of kind 2 is queued on the overlay view and runs later
        // on the UI thread.
        if (!mPostponed) mOverlay.post(new OverlayTask(this, 2));

        // The flags are set even if addView threw, so a second addOverlay does nothing until
        // removeOverlay runs.
        mAttached = mShown = true;
    }

    public final void animateScale(boolean show) {
        LinearInterpolator li = mInterpolator;
        ImageView imageView = mIconView;
        Animator animator = mScaleAnimator;

        // Cancels any running scale animation so two animators never drive scaleX at once.
        if (animator != null) animator.cancel();
        // The pivot sits on the screen-edge side (handleWidth for location 0, whose window is on
        // the right, and 0 otherwise), so the handle grows from and shrinks toward that edge.
        if (mConfig.handleLocation == 0) {
            imageView.setPivotX(mConfig.handleWidth);
        } else {
            imageView.setPivotX(0);
        }
        if (show) {
            imageView.setScaleX(1);
            imageView.setImageDrawable(mCurrentIcon);
            mScaleAnimator = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0F, 1F)
                    .setDuration(200);
            mScaleAnimator.setInterpolator(li);
            mScaleAnimator.start();
        } else {
            imageView.setScaleX(1);
            mScaleAnimator = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1F, 0F)
                    .setDuration(200);
            mScaleAnimator.setInterpolator(li);
            mScaleAnimator.start();
        }

        // The listener receives the show flag so its callbacks know which direction just ran.
        mScaleAnimator.addListener(new OverlayAnimListener(this, show));
    }

    public final void updateIcon(boolean show) {
        Context context = mService;
        Drawable fallback = mFallbackIcon;
        Drawable current = mNormalIcon;
        final SidebarSettings c = mConfig;

        // The normal icon is the starting choice; a hide request switches to the fallback drawable
        // below.
        mCurrentIcon = current;

        if (c.autoHideHandle) {
            // With auto-hide on, mReverseAnim also records that the handle is being hidden; both
            // branches pick the fallback when show is false.
            mReverseAnim = !show;
            if (!show) current = fallback;
        } else {
            if (!show) current = fallback;
        }

        // Location 1 puts the handle on the left, so it gets the mirrored drawable from
        // ArrayHelper.mirrorDrawable.
        mCurrentIcon = c.handleLocation == 1
                ? ArrayHelper.mirrorDrawable(context.getResources(), current) : current;

        // Tint a copy of the icon with the opaque handle color.
        Resources res = context.getResources();
        // The current icon must be a BitmapDrawable; wrapping its bitmap in a new drawable keeps
        // the colour filter and alpha off the source drawable.
        Bitmap bitmap = ((BitmapDrawable) mCurrentIcon).getBitmap();
        Drawable tinted = new BitmapDrawable(res, bitmap);
        // Keeps handleColor's RGB and forces full alpha, so 0x80FF0000 becomes 0xFFFF0000;
        // SRC_ATOP paints that colour only where the icon has pixels.
        tinted.setColorFilter(0xffffff & c.handleColor | 0xff000000, PorterDuff.Mode.SRC_ATOP);
        mCurrentIcon = tinted;
        // handleOpacity is a 0 to 1 fraction scaled to 0 to 255, so 0.5 gives 127.
        mCurrentIcon.setAlpha((int) (c.handleOpacity * 255F));

        animateScale(show);
    }
}

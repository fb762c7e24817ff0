/*
 * Puts a full-screen overlay window that takes no touches over everything and paints the chosen
 * screen corners black through it. show adds the window once and sets isShowing; update removes it
 * when asked to hide, shows it when it is hidden and pref_enable_corner is on, and otherwise
 * invalidates it. CornerView reads the corner selection and style from the default shared
 * preferences on every draw, so a redraw is enough to apply new settings.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * Draws black rounded corners over the whole screen from an overlay window. The corners drawn are
 * the ones marked in "pref_corner_selected" (top-left, top-right, bottom-left, bottom-right), as
 * large as the style in "pref_style_selected".
 */
public final class CornerEffectManager {
    public final Context context;
    public WindowManager viewManager;
    public View overlayView;
    public boolean isShowing;
    public boolean reflectionMode;
    public Method hideMethod;
    public Object reflectionTarget;

    public CornerEffectManager(Context context) {
        // The overlay outlives any one activity, so the application context is kept and used for
        // the window service.
        this.context = context.getApplicationContext();
        this.viewManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public final void show() {
        if (isShowing) {
            return;
        }
        // A new view is made on each show, because update drops the old one when it hides the
        // window.
        overlayView = new CornerView(context);
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays. The not-touchable
        // and not-focusable flags let touches and keys reach the apps underneath; LAYOUT_IN_SCREEN
        // and LAYOUT_NO_LIMITS let the window reach the real screen corners behind the system
        // bars. TRANSLUCENT leaves everything except the painted corners visible.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        viewManager.addView(overlayView, params);
        isShowing = true;
    }

    /**
     * Redraws the shown corners after the selection changed; shows them first when asked to and
     * they are not on screen.
     */
    public final void update(boolean showIfHidden, boolean hide, boolean force) {
        // Hiding takes precedence over the other flags: the window is removed and the call ends.
        if (hide && isShowing && overlayView != null) {
            viewManager.removeView(overlayView);
            overlayView = null;
            isShowing = false;
            return;
        }
        // While hidden, the overlay appears only when showIfHidden is set and pref_enable_corner
        // is true (default false); a freshly shown view draws itself without an invalidate.
        if (!isShowing) {
            if (showIfHidden && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_corner", false)) {
                show();
            }
            return;
        }
        if (overlayView != null) {
            // Invalidating reruns onDraw, which reads the preferences again, so a changed
            // selection or style shows at once.
            overlayView.invalidate();
        }
    }

    static final class CornerView extends View {
        /**
         * Anti-aliasing smooths the curved edge of each corner.
         */
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Path path = new Path();

        CornerView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Entries are in corner order: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
            String[] saved = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("pref_corner_selected", "").split(",");
            // the style picked in CornerStyleActivity: small, medium or large corners
            int style = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("pref_style_selected", 0);
            // Radius in pixels grows by 8dp a style step: style 0 gives 12dp, 1 gives 20dp, 2
            // gives 28dp; at density 3, style 1 gives 60px.
            float r = (12f + 8f * style) * getResources().getDisplayMetrics().density;
            int w = getWidth();
            int h = getHeight();
            for (int i = 0; i < 4; i++) {
                // A corner is skipped only when its entry exists, is not blank and is not "true";
                // missing or blank entries draw it, so with the preference unset all four corners
                // are drawn.
                if (i < saved.length && saved[i].length() > 0 && !Boolean.parseBoolean(saved[i])) {
                    continue;
                }
                // i % 2 picks the left or right edge and i < 2 the top or bottom; i = 3 gives the
                // point (w, h) with dx = -r and dy = -r, so the shape grows inward from the
                // bottom-right.
                float x = (i % 2 == 0) ? 0 : w;
                float y = (i < 2) ? 0 : h;
                float dx = (i % 2 == 0) ? r : -r;
                float dy = (i < 2) ? r : -r;
                // One Path is reused for every corner, so it is cleared first.
                path.reset();
                // Goes from the corner r along the horizontal edge, curves back to r along the
                // vertical edge with the corner itself as control point, and closes at the corner;
                // filling the shape blacks out the area outside the rounded curve.
                path.moveTo(x, y);
                path.lineTo(x + dx, y);
                path.quadTo(x, y, x, y + dy);
                path.close();
                canvas.drawPath(path, paint);
            }
        }
    }
}

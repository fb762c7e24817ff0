/*
 * Updates a running FloatingWindowService's fields and views from broadcast intents, choosing the
 * work by the intent action. Size and position changes go to
 * FloatingWindowService.applyAdjustedLayout. Shape and colour changes both redraw through
 * applyShape, which composites on the Canvas, RectF and Paint passed to the constructor. A
 * decoration change rebuilds at most one ViewFlipper from a resource array. An app change clears
 * AppInfo3's lists and rebuilds them on a new thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.collection.widgetbox.widgets.FloatingWindowService;

/**
 * Applies the island settings sent while the service runs: size and position, switches, playback
 * state, shape, colour, decoration and the chosen apps. The extras carry the same keys as the
 * preferences the service reads at start.
 */
public final class ValueReceiver extends BroadcastReceiver {
    public final FloatingWindowService service;
    public final Canvas canvas;
    public final RectF rectF;
    public final Paint paint;
    public final WindowManager.LayoutParams layoutParams;

    public ValueReceiver(FloatingWindowService service, Canvas canvas, RectF rectF, Paint paint, WindowManager.LayoutParams layoutParams) {
        this.service = service;
        this.canvas = canvas;
        this.rectF = rectF;
        this.paint = paint;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("SeekBarValues".equals(action)) {
            // The fallbacks 50, 50, 50 and 0 are the same ones the ShapeValue branch reads from
            // the AdjustView preferences.
            FloatingWindowService.applyAdjustedLayout(service, intent.getIntExtra("widthValue", 50), intent.getIntExtra("heightValue", 50),
                    intent.getIntExtra("xValue", 50), intent.getIntExtra("yValue", 0), service.shapeLayout);
        } else if ("SwitchValues".equals(action)) {
            // A missing extra keeps the switch's current value. A null current value counts as
            // false through Boolean.TRUE.equals.
            service.switch1Enabled = intent.getBooleanExtra("aSwitch1", Boolean.TRUE.equals(service.switch1Enabled));
            service.switch2Enabled = intent.getBooleanExtra("aSwitch2", Boolean.TRUE.equals(service.switch2Enabled));
            service.switch3Enabled = intent.getBooleanExtra("aSwitch3", Boolean.TRUE.equals(service.switch3Enabled));
        } else if ("PLAYBACK_STATE_CHANGED".equals(action)) {
            // Playing shows pause and the two animated flippers and hides play and the static
            // images, and paused does the reverse. musicImage becomes INVISIBLE rather than GONE,
            // so it keeps its space in the layout.
            boolean playing = intent.getBooleanExtra("isPlaying", false);
            service.playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
            service.pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
            service.musicGifImage.setVisibility(playing ? View.GONE : View.VISIBLE);
            service.musicImage.setVisibility(playing ? View.INVISIBLE : View.VISIBLE);
            service.musicGifFlipper.setVisibility(playing ? View.VISIBLE : View.GONE);
            service.songGifFlipper.setVisibility(playing ? View.VISIBLE : View.GONE);
        } else if ("ShapeValue".equals(action)) {
            int shape = intent.getIntExtra("shape", 0);
            // Only a positive value is decoded as a drawable resource id. Zero or a negative value
            // sets shapeBitmap to null, so applyShape restores the plain background.
            service.shapeBitmap = shape > 0 ? BitmapFactory.decodeResource(service.getResources(), shape, null) : null;
            applyShape();
            // Laid out again as at the service's start: square with a shape, the stored height without.
            SharedPreferences adjust = service.getSharedPreferences("AdjustView", Context.MODE_PRIVATE);
            FloatingWindowService.applyAdjustedLayout(service, adjust.getInt("widthValue", 50), adjust.getInt("heightValue", 50),
                    adjust.getInt("xValue", 50), adjust.getInt("yValue", 0), service.shapeLayout);
        } else if ("ColorValue".equals(action)) {
            // islandColor is stored first because applyShape and tint both read it rather than
            // taking the colour as an argument.
            service.islandColor = intent.getIntExtra("color", -16777216);
            applyShape();
            tint(service.contentLayout);
            tint(service.musicLayout);
        } else if ("DecorationValue".equals(action)) {
            applyDecoration(intent.getIntExtra("decoration", 0), intent.getIntExtra("decorationId", 0));
        } else if ("AppsChange".equals(action)) {
            // Both lists are emptied before the loader thread starts, so the reload begins from
            // nothing rather than adding to stale entries.
            AppInfo3.entries.clear();
            AppInfo3.icons.clear();
            // select_apps is split on semicolons. An empty or missing value still yields one
            // element, an empty string, because "".split(";") returns [""].
            String[] split = service.getSharedPreferences("app_notification", Context.MODE_PRIVATE).getString("select_apps", "").split(";");
            // DispatchRunnable with kind 1 runs on a new thread, keeping package-manager lookups
            // off the receiver's thread.
            new Thread(new DispatchRunnable(service, 1, service.getPackageManager(), split)).start();
        }
    }

    /**
     * With a shape, the shape is drawn into a new 200x200 bitmap, then rectF is filled with the
     * island colour under SRC_OUT. The colour stays only where the shape's pixels are transparent,
     * and the shape's opaque area becomes a see-through cutout. Without a shape, the plain
     * normalShape view is shown and tinted instead.
     */
    private void applyShape() {
        if (service.shapeBitmap != null) {
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
            canvas.drawBitmap(service.shapeBitmap, (Rect) null, rectF, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            paint.setColor(service.islandColor);
            canvas.drawRect(rectF, paint);
            // The same paint is reused on every call, so the SRC_OUT mode and the colour are
            // cleared here; otherwise the next drawBitmap would be composited too.
            paint.reset();
            service.shapeLayout.setBackground(new BitmapDrawable(service.getResources(), bitmap));
            // normalShape is hidden because the bitmap background now draws the shape's outline.
            service.normalShape.setVisibility(View.INVISIBLE);
        } else {
            service.shapeLayout.setBackground(null);
            service.normalShape.setVisibility(View.VISIBLE);
            tint(service.normalShape);
        }
    }

    private void tint(View view) {
        // Requires the view's background to be a GradientDrawable, otherwise the cast throws
        // ClassCastException. setColor changes that drawable in place.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(service.islandColor);
        view.setBackground(drawable);
    }

    private void applyDecoration(int decoration, int decorationId) {
        // All four flippers are emptied and hidden first. At most one shows after the call, and a
        // decorationId of 0 leaves them all cleared.
        ViewFlipper[] flippers = {service.decorationTop, service.decorationBottom, service.decorationBottomOne, service.decorationBottomTwo};
        for (ViewFlipper flipper : flippers) {
            flipper.removeAllViews();
            flipper.setVisibility(View.GONE);
        }
        if (decorationId == 0) {
            return;
        }
        ViewFlipper target;
        // Frames fill the flipper's height, except in the decorationBottom group, whose frames
        // wrap their content.
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (decoration == 1) {
            // Top decorations set panelHeight to 200 and all bottom variants set it to 350.
            // FloatingWindowService.applyWindowLayout below is handed the service after this is
            // set.
            service.panelHeight = 200;
            target = service.decorationTop;
        } else if (decoration == 4 || decoration == 7 || decoration == 12) {
            service.panelHeight = 350;
            target = service.decorationBottomOne;
        } else if (decoration == 9) {
            service.panelHeight = 350;
            target = service.decorationBottomTwo;
        } else if (decoration == 2 || decoration == 3 || decoration == 5 || decoration == 6 || decoration == 8 || decoration == 10 || decoration == 11) {
            service.panelHeight = 350;
            target = service.decorationBottom;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Any other decoration value returns with the flippers already cleared and panelHeight
            // unchanged, which is the same as having no decoration.
            return;
        }
        target.setVisibility(View.VISIBLE);
        // decorationId names an array resource, and each item becomes one ImageView frame in
        // target. An item with no resource id gives 0 to setImageResource, which leaves that frame
        // empty.
        TypedArray frames = service.getResources().obtainTypedArray(decorationId);
        for (int i = 0; i < frames.length(); i++) {
            ImageView imageView = new ImageView(service);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            imageView.setImageResource(frames.getResourceId(i, 0));
            target.addView(imageView);
        }
        // The TypedArray is recycled only after every frame's resource id has been read.
        frames.recycle();
        // applyWindowLayout runs only while notificationLayout is attached to a window. When it is
        // detached, this call makes no window update.
        if (service.notificationLayout.isAttachedToWindow()) {
            FloatingWindowService.applyWindowLayout(service, service.notificationLayout);
        }
    }
}

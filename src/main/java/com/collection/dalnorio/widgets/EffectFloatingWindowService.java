/*
 * A started service that shows an image animation as a draggable overlay above other apps. A
 * decoration id names an array resource of drawables. createFlipper builds a ViewFlipper from it,
 * and showOverlay sizes, rotates and places it in a not-focusable window, replacing any overlay
 * already shown. The id comes from the start intent, or else from the "DecorationView"
 * preferences; sizes come from "EffectAdjustView". The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.collection.dalnorio.widgets;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import unnamed.ReceiverCompat;
import unnamed.ReceiverDispatcher;
import unnamed.FloatingWindowDragListener;

public class EffectFloatingWindowService extends Service {
    public static final int DEFAULT_ID = 0;
    public WindowManager windowManager;
    public FrameLayout floatingLayout;
    public ViewFlipper flipper;
    public boolean isShowing;
    /**
     * The display size is read once in onCreate, and showOverlay uses it for the starting
     * position.
     */
    public int screenWidth;
    public int screenHeight;
    public float touchDownX;
    public float touchDownY;
    public ReceiverDispatcher receiver;

    public final void applySizeAndRotation(ViewFlipper flipper, int sizeValue, int rotateValue) {
        // The side grows linearly from 10 dp: sizeValue 50 gives 10 + 95 = 105 dp, or 210 px at
        // density 2. The flipper must already have FrameLayout.LayoutParams, as createFlipper
        // gives it, or the cast fails.
        int sizePx = (int) ((10.0 + sizeValue * 1.9) * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flipper.getLayoutParams();
        params.width = sizePx;
        params.height = sizePx;
        flipper.setLayoutParams(params);
        // The rotation is in degrees and applies to the flipper inside the window, not to the
        // window itself.
        flipper.setRotation(rotateValue);
    }

    /**
     * Saves the decoration settings to "floating_config", then starts the service with the id as
     * an extra so onStartCommand builds the overlay at once.
     */
    public static void startWithDecoration(Context context, ViewFlipper flipper, int decorationId) {
        SharedPreferences prefs = context.getSharedPreferences("floating_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int flipInterval = 0;
        // getFlipInterval exists only from API 29, so older versions store no interval.
        if (Build.VERSION.SDK_INT >= 29) {
            flipInterval = flipper.getFlipInterval();
        }

        editor.putString("decoration_type", "ViewFlipper");
        if (Build.VERSION.SDK_INT >= 29) {
            editor.putInt("flip_interval", flipInterval);
        } else {
            // Removing the key makes createFlipper fall back to its 100 ms default.
            editor.remove("flip_interval");
        }
        editor.putInt("decorationId", decorationId);
        editor.apply();
        Intent intent = new Intent(context, EffectFloatingWindowService.class);
        intent.putExtra("decorationId", decorationId);
        context.startService(intent);
    }

    public final ViewFlipper createFlipper(int decorationId) {
        // DEFAULT_ID means no decoration, and the callers then show no overlay.
        if (decorationId == DEFAULT_ID) {
            return null;
        } else {
            ViewFlipper viewFlipper = new ViewFlipper(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            viewFlipper.setLayoutParams(params);
            SharedPreferences prefs = getSharedPreferences("floating_config", Context.MODE_PRIVATE);
            int flipInterval = prefs.getInt("flip_interval", 100);
            viewFlipper.setFlipInterval(flipInterval);

            // The int array only gives the frame count; the TypedArray gives each frame's drawable
            // id.
            int[] resourceIds = getResources().getIntArray(decorationId);
            TypedArray typedArray = getResources().obtainTypedArray(decorationId);

            for (int i = 0; i < resourceIds.length; ++i) {
                ImageView imageView = new ImageView(this);
                FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(-1, -1);
                imageView.setLayoutParams(imgParams);
                int resId = typedArray.getResourceId(i, 0);
                imageView.setImageResource(resId);
                viewFlipper.addView(imageView);
            }

            typedArray.recycle();
            viewFlipper.startFlipping();
            return viewFlipper;
        }
    }

    public final void showOverlay(ViewFlipper viewFlipper) {
        // Removes the previous overlay first so at most one layout is attached; a failed removal
        // is logged and ignored.
        if (windowManager != null && floatingLayout != null) {
            try {
                windowManager.removeView(floatingLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            floatingLayout = null;
        }

        flipper = viewFlipper;
        SharedPreferences adjustPrefs = getSharedPreferences("EffectAdjustView", Context.MODE_PRIVATE);
        int sizeValue = adjustPrefs.getInt("sizeValue", 50);
        int rotateValue = adjustPrefs.getInt("rotateValue", 0);
        // This uses the same formula as applySizeAndRotation, so the centring below matches the
        // drawn size.
        int sizePx = (int) ((10.0 + sizeValue * 1.9) * getResources().getDisplayMetrics().density);
        applySizeAndRotation(flipper, sizeValue, rotateValue);
        floatingLayout = new FrameLayout(this);
        // A view can have only one parent, and addView would throw if the flipper were still
        // attached elsewhere.
        if (flipper.getParent() != null) {
            ((ViewGroup) flipper.getParent()).removeView(flipper);
        }

        floatingLayout.addView(flipper);

        // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; older versions use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // The window is not focusable, so key input still goes to the app underneath; it wraps the
        // flipper's size.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, // flags
                PixelFormat.TRANSLUCENT
        );

        // With top-start gravity, x and y are offsets from the top-left corner. Example: on a
        // 1080x2400 screen with sizePx 210, x = 540 - 105 = 435 and y = 768 - 105 = 663. This
        // centres the window horizontally, 32% of the way down.
        params.gravity = Gravity.TOP | Gravity.START;
        int centerX = screenWidth / 2;
        int halfSize = sizePx / 2;
        params.x = centerX - halfSize;
        params.y =(int) (screenHeight * 0.32) - halfSize;
        // The listener gets these params so it can move the window while dragging.
        FloatingWindowDragListener dragListener = new FloatingWindowDragListener(this, params);
        floatingLayout.setOnTouchListener(dragListener);
        windowManager.addView(floatingLayout, params);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        receiver = new ReceiverDispatcher(this, 12);
        IntentFilter filter = new IntentFilter();
        filter.addAction("EffectAdjustValues");
        filter.addAction("EDIT_EFFECT_ADJUST");
        filter.addAction("DecorationValue");

        // API 33 and up take the export flag directly; older versions go through ReceiverCompat.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ReceiverCompat.registerReceiver(this, receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }

        SharedPreferences prefs = getSharedPreferences("DecorationView", Context.MODE_PRIVATE);
        // Restores the last saved decoration; 0 shows no overlay.
        int decorationId = prefs.getInt("decorationId", DEFAULT_ID);
        ViewFlipper viewFlipper = createFlipper(decorationId);
        if (viewFlipper != null) {
            showOverlay(viewFlipper);
        }

    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
        Intent intent = new Intent("EffectWidgetServiceStopped");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        try {
            // The window is removed only if attached, since removeView fails otherwise. Each
            // cleanup is caught separately so one failure does not skip the other.
            if (windowManager != null && floatingLayout != null && floatingLayout.isAttachedToWindow()) {
                windowManager.removeView(floatingLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        int decorationId = DEFAULT_ID;
        // After a START_STICKY restart the intent is null, which falls through to the saved id.
        if (intent != null && intent.hasExtra("decorationId")) {
            decorationId = intent.getIntExtra("decorationId", DEFAULT_ID);
        }

        // A new id replaces any overlay onCreate already showed, since showOverlay removes the old
        // one first.
        if (decorationId != DEFAULT_ID) {
            ViewFlipper viewFlipper = createFlipper(decorationId);
            if (viewFlipper != null) {
                showOverlay(viewFlipper);
            }
        } else {
            SharedPreferences prefs = getSharedPreferences("DecorationView", Context.MODE_PRIVATE);
            int savedId = prefs.getInt("decorationId", DEFAULT_ID);
            ViewFlipper viewFlipper = createFlipper(savedId);
            if (viewFlipper != null) {
                showOverlay(viewFlipper);
            }
        }

        return START_STICKY;
    }



    @Override
    public final IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }



}

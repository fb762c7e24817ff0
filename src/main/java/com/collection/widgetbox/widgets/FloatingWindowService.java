/*
 * Shows a floating overlay: a shape window drawn over other apps, whose size, position, colour,
 * outline and decorations come from shared preferences. onCreate inflates three layouts (a music
 * panel, a second panel holding music, message and battery views, and the shape), applies the
 * saved look to them, and adds only the shape view to the WindowManager. The one
 * WindowManager.LayoutParams object built there is handed to two LiveData observers and two
 * broadcast receivers, so all of them work on the same window parameters. The static helpers
 * resize windows and dispatch media keys using screenWidth, screenHeight and windowManager, which
 * onCreate sets. onDestroy removes attached views and unregisters what onCreate registered.
 */
package com.collection.widgetbox.widgets;

import androidx.lifecycle.MutableLiveData;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norsalix.launcher.cool.R;

import unnamed.FloatingWindowClickListener;
import unnamed.ReceiverCompat;
import unnamed.OverlayObserver;
import unnamed.ValueReceiver;
import unnamed.BatteryStatusReceiver;
import unnamed.PlayerObserver;
import unnamed.DispatchRunnable;
import unnamed.ActionHandler2;
import unnamed.AppInfo3;

public class FloatingWindowService extends Service {
    public ImageView backButton;
    public ImageView musicGifImage;

    public View shapeLayout;
    public Boolean switch1Enabled;
    public Boolean switch2Enabled;
    public Boolean switch3Enabled;


    public ViewFlipper decorationTop;
    public ViewFlipper decorationBottom;
    public ViewFlipper decorationBottomOne;
    public ViewFlipper decorationBottomTwo;
    public RelativeLayout contentLayout;
    public ViewFlipper musicGifFlipper;
    public int panelHeight = 200;

    public View notificationLayout;
    public TextView musicText;

    public ViewFlipper songGifFlipper;


    public ImageView musicImage;

    public ImageView musicIcon;
    public TextView wechatText;
    public ImageView wechatIcon;
    public TextView batteryText;

    public WindowManager windowManager;

    public static final int DEFAULT_VALUE = 0;
    public int screenWidth;
    public int screenHeight;

    public ConstraintLayout musicContainer;

    public ConstraintLayout messagesContainer;

    public ConstraintLayout batteryContainer;

    public ImageView playButton;
    public ImageView pauseButton;
    public ImageView previousButton;
    public ImageView nextButton;

    public ImageView songImage;
    public TextView songTitle;
    public TextView singerName;

    public ValueReceiver valueReceiver;
    private BatteryStatusReceiver batteryStatusReceiver;
    public TextView wechatTitle;
    public TextView batteryStatus;

    /**
     * Decoded custom outline; it stays null when no positive shape id is saved or the resource
     * fails to decode, and applyAdjustedLayout then uses the free-height rectangle case.
     */
    public Bitmap shapeBitmap;
    /**
     * Background colour as ARGB; the default -16777216 is opaque black (0xFF000000), and only a
     * non-black value recolours the two panels in onCreate.
     */
    public int islandColor;

    /**
     * Kept in a field so onDestroy can remove the exact instance registered with observeForever.
     */
    public PlayerObserver playerObserver;


    /**
     * Kept in a field so onDestroy can remove the exact instance registered with observeForever.
     */
    public OverlayObserver overlayObserver;

    public View normalShape;

    /**
     * Dispatches a key-down and then a key-up for keycode i through the AudioManager, so the media
     * session receives one complete press rather than a held key.
     */
    public static void sendMediaKey(FloatingWindowService floatingWindowService, int i) {
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, i);
        KeyEvent keyEvent2 = new KeyEvent(KeyEvent.ACTION_UP, i);
        ((AudioManager) floatingWindowService.getSystemService(Context.AUDIO_SERVICE)).dispatchMediaKeyEvent(keyEvent);
        ((AudioManager) floatingWindowService.getSystemService(Context.AUDIO_SERVICE)).dispatchMediaKeyEvent(keyEvent2);
    }

    /**
     * Same down/up pair as sendMediaKey, fixed to KEYCODE_MEDIA_PLAY_PAUSE, which toggles between
     * playing and paused.
     */
    public static void sendMediaPlayPause(FloatingWindowService floatingWindowService) {
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        KeyEvent keyEvent2 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);

        ((AudioManager) floatingWindowService.getSystemService(Context.AUDIO_SERVICE)).dispatchMediaKeyEvent(keyEvent);
        ((AudioManager) floatingWindowService.getSystemService(Context.AUDIO_SERVICE)).dispatchMediaKeyEvent(keyEvent2);
    }

    /**
     * Gives the second panel or the music panel a fixed size, centres it horizontally and puts it
     * 100 px from the top; any other view is left as it is. The view must already be attached to
     * the WindowManager, because its params are cast to WindowManager.LayoutParams and passed to
     * updateViewLayout. On a 1080 px wide screen the second panel gets x = (1080 - 500) / 2 = 290
     * and the music panel x = (1080 - 800) / 2 = 140.
     */
    public static void applyWindowLayout(FloatingWindowService floatingWindowService, View view) {

        if (view == floatingWindowService.notificationLayout) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
            layoutParams.width = 500;
            // panelHeight is 350 when a bottom decoration branch in onCreate ran, and stays 200
            // otherwise.
            layoutParams.height = floatingWindowService.panelHeight;
            layoutParams.x = (floatingWindowService.screenWidth - 500) / 2;
            layoutParams.y = 100;

            floatingWindowService.windowManager.updateViewLayout(view, layoutParams);

        } else if (view == floatingWindowService.musicLayout) {
            WindowManager.LayoutParams layoutParams2 = (WindowManager.LayoutParams) view.getLayoutParams();
            layoutParams2.width = 800;
            layoutParams2.height = 450;
            layoutParams2.x = (floatingWindowService.screenWidth - 800) / 2;
            layoutParams2.y = 100;

            floatingWindowService.windowManager.updateViewLayout(view, layoutParams2);
        }


    }

    /**
     * Sizes a window from screen percentages: width in percent, height in tenths of a percent, and
     * x and y as percent of the space left beside the window, so 0 puts it at the left or top edge
     * and 100 at the right or bottom edge while staying on screen. On a 1080 x 2400 screen, 50,
     * 50, 50, 0 gives width 540, height 2400 * 50 / 1000 = 120, x = (1080 - 540) * 50 / 100 = 270
     * and y 0. A null view is ignored.
     */
    public static void applyAdjustedLayout(FloatingWindowService floatingWindowService, int widthPercent, int heightPerMille, int xPercent, int yPercent, View view) {


        if (view != null) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
            layoutParams.width = (floatingWindowService.screenWidth * widthPercent) / 100;
            // With a custom shape bitmap the window is kept square, so heightPerMille has no effect.
            if (floatingWindowService.shapeBitmap != null) {
                layoutParams.height = layoutParams.width;
            } else {
                layoutParams.height = (floatingWindowService.screenHeight * heightPerMille) / 1000;
            }
            layoutParams.x = ((floatingWindowService.screenWidth - layoutParams.width) * xPercent) / 100;
            layoutParams.y = ((floatingWindowService.screenHeight - layoutParams.height) * yPercent) / 100;
            floatingWindowService.windowManager.updateViewLayout(view, layoutParams);
        }

    }


    public View musicLayout;

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Inflated with a null parent, so the root's layout attributes are dropped and the
        // window's LayoutParams decide the size once the view is added.
        musicLayout = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget_1, null);

        this.songImage = (ImageView) this.musicLayout.findViewById(R.id.iv_song);
        this.songTitle = (TextView) this.musicLayout.findViewById(R.id.tv_song);
        this.singerName = (TextView) this.musicLayout.findViewById(R.id.tv_singer);
        this.previousButton = (ImageView) this.musicLayout.findViewById(R.id.music_previous);
        this.nextButton = (ImageView) this.musicLayout.findViewById(R.id.music_next);
        this.playButton = (ImageView) this.musicLayout.findViewById(R.id.music_play);
        this.pauseButton = (ImageView) this.musicLayout.findViewById(R.id.music_pause);
        this.backButton = (ImageView) this.musicLayout.findViewById(R.id.music_back);

        this.songGifFlipper = (ViewFlipper) this.musicLayout.findViewById(R.id.music_gif);
        this.musicGifImage = (ImageView) this.musicLayout.findViewById(R.id.music_iv);

        notificationLayout = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget_2, null);
        musicText = (TextView) this.notificationLayout.findViewById(R.id.music_text_view);

        this.wechatTitle = (TextView) this.notificationLayout.findViewById(R.id.wechat_title);
        this.wechatText = (TextView) this.notificationLayout.findViewById(R.id.wechat_text_view);
        this.batteryStatus = (TextView) this.notificationLayout.findViewById(R.id.battery_status);
        this.batteryText = (TextView) this.notificationLayout.findViewById(R.id.battery_tv);
        this.musicIcon = (ImageView) this.notificationLayout.findViewById(R.id.music_icon);
        this.wechatIcon = (ImageView) this.notificationLayout.findViewById(R.id.wechat_icon);
        this.messagesContainer = (ConstraintLayout) this.notificationLayout.findViewById(R.id.messages_ll);
        this.musicContainer = (ConstraintLayout) this.notificationLayout.findViewById(R.id.music_ll);
        this.batteryContainer = (ConstraintLayout) this.notificationLayout.findViewById(R.id.battery_ll);
        this.musicGifFlipper = (ViewFlipper) this.notificationLayout.findViewById(R.id.music_gif);
        this.musicImage = (ImageView) this.notificationLayout.findViewById(R.id.music_iv);
        this.contentLayout = (RelativeLayout) this.notificationLayout.findViewById(R.id.content_layout);
        this.decorationTop = (ViewFlipper) this.notificationLayout.findViewById(R.id.decoration_top);
        this.decorationBottom = (ViewFlipper) this.notificationLayout.findViewById(R.id.decoration_bottom);
        this.decorationBottomOne = (ViewFlipper) this.notificationLayout.findViewById(R.id.decoration_bottom1);
        this.decorationBottomTwo = (ViewFlipper) this.notificationLayout.findViewById(R.id.decoration_bottom2);
        // Mirrors the top decoration strip horizontally.
        this.decorationTop.setScaleX(-1.0f);
        shapeLayout = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget, null);
        this.normalShape = this.shapeLayout.findViewById(R.id.normal_shape);
        // The shared app lists are emptied before the background thread below is started with the
        // package manager and the saved selection, so entries left from an earlier run are not
        // kept.
        AppInfo3.entries.clear();
        AppInfo3.icons.clear();
        String[] split = getSharedPreferences("app_notification", Context.MODE_PRIVATE).getString("select_apps", "").split(";");
        final PackageManager packageManager = getPackageManager();
        new Thread(new DispatchRunnable(this, 1, packageManager, split)).start();
        SharedPreferences sharedPreferences = getSharedPreferences("FunctionView", Context.MODE_PRIVATE);
        this.switch2Enabled = sharedPreferences.getBoolean("aSwitch2", false);
        this.switch3Enabled = sharedPreferences.getBoolean("aSwitch3", false);
        SharedPreferences sharedPreferences2 = getSharedPreferences("AdjustView", Context.MODE_PRIVATE);
        // Defaults: width 50 percent of the screen, height 50 per mille (5 percent), x 50 percent
        // of the free width (centred) and y 0 (top edge).
        int widthValue = sharedPreferences2.getInt("widthValue", 50);
        int heightValue = sharedPreferences2.getInt("heightValue", 50);
        int xValue = sharedPreferences2.getInt("xValue", 50);
        int yValue = sharedPreferences2.getInt("yValue", 0);
        this.islandColor = getSharedPreferences("IslandColorView", Context.MODE_PRIVATE).getInt("color", -16777216);
        SharedPreferences sharedPreferences3 = getSharedPreferences("ShapeView", Context.MODE_PRIVATE);
        Canvas canvas = new Canvas();
        Paint paint = new Paint();
        // The canvas, paint and this 200 x 200 rectangle are later handed to ValueReceiver, so the
        // same drawing objects are reused after onCreate.
        RectF rectF = new RectF(0.0f, 0.0f, 200.0f, 200.0f);
        // A positive value is a drawable resource id for the outline, and 0 selects the default
        // shape view; a negative value matches neither branch, which leaves the default view
        // untinted.
        int shapeId = sharedPreferences3.getInt("shape", 0);
        if (shapeId > 0) {
            this.shapeBitmap = BitmapFactory.decodeResource(getResources(), shapeId, null);
            if (this.shapeBitmap != null) {
                // Builds a 200 x 200 mask: the outline is drawn scaled into the square, then the
                // colour rectangle is drawn with SRC_OUT, which keeps the colour only where the
                // outline is transparent. Pixels covered by the outline turn transparent, so the
                // island colour surrounds a see-through cut-out.
                Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
                canvas.setBitmap(bitmap);
                canvas.drawBitmap(this.shapeBitmap, (Rect) null, rectF, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                paint.setColor(this.islandColor);
                canvas.drawRect(rectF, paint);
                // Clears the transfer mode and colour so the shared paint starts plain for its
                // next use.
                paint.reset();
                this.shapeLayout.setBackground(new BitmapDrawable(bitmap));
                // The default shape keeps its space in the layout but is
                // hidden behind the bitmap background.
                this.normalShape.setVisibility(View.INVISIBLE);
            }
        } else if (shapeId == 0) {
            // The layout's background must be a GradientDrawable for this cast to work; it is
            // recoloured with the island colour.
            GradientDrawable gradientDrawable = (GradientDrawable) this.normalShape.getBackground();
            gradientDrawable.setColor(this.islandColor);
            this.normalShape.setBackground(gradientDrawable);
        }
        // Only a colour other than the default black is pushed onto the second panel's content
        // area and the music panel; with black they keep their layout backgrounds.
        if (this.islandColor != -16777216) {
            GradientDrawable gradientDrawable2 = (GradientDrawable) this.contentLayout.getBackground();
            gradientDrawable2.setColor(this.islandColor);
            this.contentLayout.setBackground(gradientDrawable2);
            GradientDrawable gradientDrawable3 = (GradientDrawable) this.musicLayout.getBackground();
            gradientDrawable3.setColor(this.islandColor);
            this.musicLayout.setBackground(gradientDrawable3);
        }
        SharedPreferences sharedPreferences4 = getSharedPreferences("DecorationView", Context.MODE_PRIVATE);
        int decoration = sharedPreferences4.getInt("decoration", 0);
        int decorationId = sharedPreferences4.getInt("decorationId", 0);
        // decorationId is an array resource of drawables, and decoration picks which flipper shows
        // them. Each item becomes an ImageView child, and a ViewFlipper shows one child at a time;
        // with id 0 no decoration is built.
        if (decorationId != 0) {
            // intArray only supplies the item count; the drawable ids themselves are read from the
            // TypedArray.
            int[] intArray = getResources().getIntArray(decorationId);
            TypedArray obtainTypedArray = getResources().obtainTypedArray(decorationId);

            int i8;
            // Style 1 uses the mirrored top strip and keeps the 200 px panel height.
            if (decoration == 1) {
                this.panelHeight = 200;
                this.decorationTop.setVisibility(View.VISIBLE);
                for (i8 = 0; i8 < intArray.length; i8++) {
                    ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    imageView.setImageResource(obtainTypedArray.getResourceId(i8, 0));
                    this.decorationTop.addView(imageView);
                }
            } else if (decoration != 2 && decoration != 3 && decoration != 5 && decoration != 6 && decoration != 8 && decoration != 10 && decoration != 11) {
                if (decoration == 4 || decoration == 7 || decoration == 12) {
                    this.panelHeight = 350;
                    this.decorationBottomOne.setVisibility(View.VISIBLE);
                    for (i8 = 0; i8 < intArray.length; i8++) {
                        ImageView imageView3 = new ImageView(this);
                        imageView3.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                        imageView3.setImageResource(obtainTypedArray.getResourceId(i8, 0));
                        this.decorationBottomOne.addView(imageView3);
                    }
                } else if (decoration == 9) {
                    this.panelHeight = 350;
                    this.decorationBottomTwo.setVisibility(View.VISIBLE);
                    for (i8 = 0; i8 < intArray.length; i8++) {
                        ImageView imageView4 = new ImageView(this);
                        imageView4.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                        imageView4.setImageResource(obtainTypedArray.getResourceId(i8, 0));
                        this.decorationBottomTwo.addView(imageView4);
                    }
                }
            } else {
                this.panelHeight = 350;
                this.decorationBottom.setVisibility(View.VISIBLE);
                for (i8 = 0; i8 < intArray.length; i8++) {
                    ImageView imageView2 = new ImageView(this);
                    // Unlike the other strips, items here fill the width but keep their own height
                    // (WRAP_CONTENT).
                    imageView2.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                    imageView2.setImageResource(obtainTypedArray.getResourceId(i8, 0));
                    this.decorationBottom.addView(imageView2);
                }
            }
            // Releases the TypedArray; it must not be read after this.
            obtainTypedArray.recycle();
        }
        // The translucent pixel format lets the cut-out shape keep real transparency.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2, Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, PixelFormat.TRANSLUCENT);
        // Top-start gravity makes x and y offsets from the top-left corner, which the percentage
        // arithmetic below relies on.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        WindowManager windowManager2 = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        this.windowManager = windowManager2;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager2.getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // Same formula as applyAdjustedLayout, except that squareness here follows the stored
        // shape id rather than whether the bitmap decoded. With the defaults on 1080 x 2400: width
        // 540, height 120 (540 with a shape), x 270, y 0.
        layoutParams.width = (this.screenWidth * widthValue) / 100;
        if (shapeId != 0) {
            layoutParams.height = layoutParams.width;
        } else {
            layoutParams.height = (this.screenHeight * heightValue) / 1000;
        }
        layoutParams.x = ((this.screenWidth - layoutParams.width) * xValue) / 100;
        layoutParams.y = ((this.screenHeight - layoutParams.height) * yValue) / 100;
        // Adding a TYPE_APPLICATION_OVERLAY window needs the draw-over-other-apps permission, and
        // addView throws without it.
        this.windowManager.addView(this.shapeLayout, layoutParams);
        // Both observers and both receivers hold this same params object, so field changes made by
        // one are seen by the others; observeForever ties the observers to no lifecycle, so they
        // stay registered until onDestroy.
        overlayObserver = new OverlayObserver(this, layoutParams);
        ((MutableLiveData) ActionHandler2.getInstance().primary).observeForever(this.overlayObserver);
        playerObserver = new PlayerObserver(1, this, layoutParams);
        ((MutableLiveData) ActionHandler2.getInstance().secondary).observeForever(this.playerObserver);
        // ValueReceiver also gets the canvas, rectangle and paint used for the shape mask, and
        // receives the app-defined actions added to the filter below.
        valueReceiver = new ValueReceiver(this, canvas, rectF, paint, layoutParams);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SeekBarValues");
        intentFilter.addAction("SwitchValues");
        intentFilter.addAction("PLAYBACK_STATE_CHANGED");
        intentFilter.addAction("ShapeValue");
        intentFilter.addAction("ColorValue");
        intentFilter.addAction("DecorationValue");
        intentFilter.addAction("AppsChange");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
        ReceiverCompat.registerReceiver(this, this.valueReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        batteryStatusReceiver = new BatteryStatusReceiver(this, layoutParams);
        ReceiverCompat.registerReceiver(this, this.batteryStatusReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_NOT_EXPORTED);
        // All four buttons share one listener class told apart by the code passed in: play 1,
        // pause 2, previous 3, next 0.
        this.playButton.setOnClickListener(new FloatingWindowClickListener(this, 1));
        this.pauseButton.setOnClickListener(new FloatingWindowClickListener(this, 2));
        this.previousButton.setOnClickListener(new FloatingWindowClickListener(this, 3));
        this.nextButton.setOnClickListener(new FloatingWindowClickListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Removes the second panel if it is attached, otherwise the music panel;
        // isAttachedToWindow guards removeView, which throws for a view the WindowManager does not
        // hold.
        if (windowManager != null && notificationLayout != null && notificationLayout.isAttachedToWindow()) {
            windowManager.removeView(notificationLayout);
        } else if (windowManager!=null&&musicLayout!=null&&musicLayout.isAttachedToWindow()) {
            windowManager.removeView(musicLayout);
        }

        if (windowManager != null && shapeLayout != null && shapeLayout.isAttachedToWindow()) {
            windowManager.removeView(shapeLayout);
        }
        unregisterReceiver(valueReceiver);
        if (batteryStatusReceiver != null) {
            unregisterReceiver(batteryStatusReceiver);
        }
        // The observers must be removed explicitly, since observeForever registrations do not end
        // when the service is destroyed.
        if (overlayObserver != null) {
            ((MutableLiveData) ActionHandler2.getInstance().primary).removeObserver(this.overlayObserver);
        }
        if (playerObserver != null) {
            ((MutableLiveData) ActionHandler2.getInstance().secondary).removeObserver(this.playerObserver);
        }
    }
}

/*
 * Renders one of 39 clock faces as a FrameLayout: the constructor turns a name such as "Clock7"
 * into type 7, inflates the matching entry of layoutIds and looks up only the hand, text and slot
 * views that type uses, leaving the rest null. Two ClockTicker runnables drive the ticking:
 * updateTask is posted to the Handler field on attach, on each time callback and when the window
 * turns visible, while secondTask is created on first attach and posted to the view's own queue
 * only while the view's centre lies on screen. setTheme, setBgItem, setBorder and setFontColor
 * restyle the face, and each acts only for the types it lists. Types 20 and 22 carry twelve
 * numbered slots. In type 22 a slot number opens an app picker, and saveAppIcon and
 * saveAvatarState keep picked icons, deleted flags and chosen component names in
 * SharedPreferences.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import com.collection.dalnorio.widgets.OSClockWidget;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.norsalix.launcher.cool.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

/**
 * ClockUpdateListener supplies the time callbacks below, and the view passes itself to
 * ClockWatcher.register on attach and whenever its window becomes visible. As the click listener
 * it serves itself and any child view it wires in the constructor or in loadNumberViews.
 */
public final class ClockWidgetView extends FrameLayout implements View.OnClickListener, ClockUpdateListener {

    public final Context context;
    /**
     * Looked up for every type. setBgItem replaces its image, and several setTheme cases replace
     * or tint it.
     */
    public final ImageView dialBackground;
    public ImageView dialNumView;
    public ImageView dialScaleView;

    /**
     * Looked up for every type, but only setTheme case 20 changes the two scales. For type 20,
     * dialScale2 is also the one view that starts clickIntent.
     */
    public final ImageView dialScale1;
    public final ImageView dialScale2;
    public ImageView scale24View;

    public ImageView hourHand;
    /**
     * Only type 15 looks this up. None of the methods here read it afterwards.
     */
    public ImageView hourHand24;

    public ImageView minuteHand;
    public ImageView secondHand;

    public ImageView borderView;
    public ImageView circleScaleBlue;


    /**
     * The text views are found only for types 3, 4, 6, 7, 8, 16 and 17 and stay null for every
     * other type. Type 7 never sets minuteText, and types 16 and 17 never set weekDayText.
     */
    public TextView weekDayText;
    public TextView minuteText;
    public TextView hourText;
    public TextView monthText;
    /**
     * Found only for type 6, whose setTheme case colours it together with the month and weekday
     * text.
     */
    public TextClock hourMinuteClock;
    public ImageView centerView;

    /**
     * Built with argument 1 in the constructor. It is always posted to and removed from handler,
     * never the view's own queue, so any new cancel must also go through handler.
     */
    public final ClockTicker updateTask;
    /**
     * These are the default display's pixel size, read once at construction. The on-screen test
     * for secondTask compares window coordinates against them, so later changes to the display
     * size are not seen.
     */
    public final int screenWidth, screenHeight, clockType;
    /**
     * Stays null until the first onAttachedToWindow. It is posted and cancelled with View.post and
     * View.removeCallbacks, so every removal has to use the view's queue as well.
     */
    public ClockTicker secondTask;

    public ImageView bgUpView, clickView22, lineBackground;

    /**
     * Created with no argument, so it is bound to the looper of the thread that ran the
     * constructor.
     */
    public final Handler handler;
    /**
     * loadNumberViews fills these arrays for types 20 and 22 only, and the other types leave them
     * null. Array index i holds the view whose id name ends in i + 1.
     */
    public TextView[] numberViews;
    public ImageView[] avatarViews, deleteViews;

    /**
     * Holds flattened component names by zero-based slot. saveAppIcon pads the list with nulls so
     * that set(position) is valid for any slot it writes.
     */
    public final ArrayList<String> selectedApps = new ArrayList<>();

    /**
     * Comes from OSClockWidget.createClickIntent. onClick checks it for null before each
     * startActivity.
     */
    public final Intent clickIntent;

    /**
     * Indexed by clockType - 1, so valid types run from 1 to 39. The layout file names do not
     * follow the type number: type 7 loads clock_widget_ios_3_42 and type 9 loads
     * clock_widget_ios_7_preview.
     */
    public final int[] layoutIds= new int[]{
            R.layout.clock_widget_ios_1_preview,
            R.layout.clock_widget_ios_2_preview,
            R.layout.clock_widget_ios_3,
            R.layout.clock_widget_ios_4,
            R.layout.clock_widget_ios_5_preview,
            R.layout.clock_widget_ios_6_preview,
            R.layout.clock_widget_ios_3_42,
            R.layout.clock_widget_ios_4_42,
            R.layout.clock_widget_ios_7_preview,
            R.layout.clock_widget_ios_8_preview,
            R.layout.clock_widget_ios_9_preview,
            R.layout.clock_widget_ios_10_preview,
            R.layout.clock_widget_ios_11_preview,
            R.layout.clock_widget_ios_12_preview,
            R.layout.clock_widget_ios_13_preview,
            R.layout.clock_widget_ios_14_preview,
            R.layout.clock_widget_ios_15_preview,
            R.layout.clock_widget_ios_16_preview,
            R.layout.clock_widget_ios_17_preview,
            R.layout.clock_widget_ios_20_preview,
            R.layout.clock_widget_ios_21_preview,
            R.layout.clock_widget_ios_22_preview,
            R.layout.clock_widget_ios_23_preview,
            R.layout.clock_widget_ios_24_preview,
            R.layout.clock_widget_ios_25_preview,
            R.layout.clock_widget_ios_26_preview,
            R.layout.clock_widget_ios_27_preview,
            R.layout.clock_widget_ios_28_preview,
            R.layout.clock_widget_ios_29_preview,
            R.layout.clock_widget_ios_30_preview,
            R.layout.clock_widget_ios_31_preview,
            R.layout.clock_widget_ios_32_preview,
            R.layout.clock_widget_ios_33_preview,
            R.layout.clock_widget_ios_34_preview,
            R.layout.clock_widget_ios_35_preview,
            R.layout.clock_widget_ios_36_preview,
            R.layout.clock_widget_ios_37_preview,
            R.layout.clock_widget_ios_38_preview,
            R.layout.clock_widget_ios_39_preview
    };
    private static final HashMap<Integer, Integer> clockIdMap= new HashMap<Integer, Integer>();
    static {
        clockIdMap.put(0, R.layout.clock_widget_ios_5_purple);
        clockIdMap.put(1, R.layout.clock_widget_ios_5_yellow);
    }
    /**
     * Types 1 and 2 index pastelColors, handColors and hourColors with the same theme value. Each
     * array has five entries, so those types accept themes 0 to 4.
     */
    public final String[] pastelColors = new String[]{"#e0f6e1", "#ffdede", "#c2e1fe", "#faf29d", "#ecd7ff"};

    /**
     * Holds four entries, one for each type-13 theme. Each one tints the shared dial image
     * clock_bg_11_5.
     */
    public final String[] faceColors = new String[]{"#ffffff","#000000","#ffffff","#ffffff"};

    public final String[] handColors = new String[]{"#29864e", "#e0226c", "#1d8fff", "#878015", "#903afd"};

    /**
     * Theme-indexed tints for types 9 and 14. With two entries, those types allow only themes 0
     * and 1.
     */
    public final String[] textColors = new String[]{"#000000", "#ffffff"};

    public final String[] hourColors = new String[]{"#384b3c", "#961649", "#156db5", "#5a5708", "#5e29b2"};

    /**
     * Backgrounds for types 3 and 7. Type 7 scales the bitmap before passing it on.
     */
    public final int[] clock3BgIds = new int[]{R.drawable.bg_clock_3_1, R.drawable.bg_clock_3_2};

    /**
     * Backgrounds for types 4 and 8, paired in setTheme with the matching shallow or deep overlay.
     */
    public final int[] shapeBgIds = new int[]{R.drawable.bg_shalow, R.drawable.bg_deep};

    /**
     * Despite its name, only setTheme case 18 uses this array, and it accepts themes 0 to 2.
     */
    public final int[] clock16BgIds = new int[]{R.drawable.clock_bg_16_1, R.drawable.clock_bg_16_2,R.drawable.clock_bg_16_3};

    /**
     * Text colours for types 3, 4, 7 and 8. Index 1 is used only with the theme-0 backgrounds of
     * types 4 and 8, and index 0 everywhere else.
     */
    public final int[] textColorIds = new int[]{-1, -10257243};

    /**
     * The constructor pre-fills it with twelve nulls, so positions 0 to 11 exist before any app is
     * assigned.
     */
    public final ArrayList<AppIconEntry> appSlots = new ArrayList<>();

    /**
     * Indexed by slot number 1 to 12, and index 0 is never read or written here. A true flag means
     * saveAvatarState deletes that slot's stored icon and component, and the slot is left out of
     * the selected_apps set.
     */
    public final boolean[] avatarDeleted = new boolean[13];

    public boolean attached = false;

    @Override
    public final void onDateChange() {}

    /**
     * Cancels only a queued secondTask run and leaves updateTask alone. Before the first attach
     * secondTask is null, and the call then does nothing.
     */
    @Override
    public final void removeSecondUpdate() {
        ClockTicker localClockTicker = this.secondTask;
        if (localClockTicker != null) {
            removeCallbacks(localClockTicker);
        }
    }

    /**
     * Posts updateTask to handler on every call. It then cancels secondTask before possibly
     * re-posting it, so repeated callbacks do not stack extra queued runs of it.
     */
    @Override
    public final void onTimeChange() {
        ClockTicker localClockTicker = this.updateTask;
        if ((localClockTicker != null) && (this.handler != null)) {
            this.handler.post(localClockTicker);
            localClockTicker = this.secondTask;
            if (localClockTicker != null) {
                removeCallbacks(localClockTicker);
                // only tick seconds while the view's center is on screen
                int[] location = new int[2];
                getLocationInWindow(location);
                // Worked example: on a 1080×2340 display, a 400-px-wide view whose left edge is at
                // x = -500 has its centre at -300, so secondTask is not posted. With the left edge
                // at x = 100 the centre is at 300, and it is posted.
                location[0] += getWidth() / 2;
                location[1] += getHeight() / 2;
                // The bounds are exclusive at 0 and inclusive at the far edge. A centre exactly at
                // screenWidth still counts as on screen, while one at x = 0 does not.
                if ((location[0] > 0) && (location[0] <= this.screenWidth) && (location[1] > 0) && (location[1] <= this.screenHeight)) {
                    post(this.secondTask);
                }
            }
        }
    }

    @Override
    public final void onTimeTick() {
        // Minute ticks take the same path as time changes: an update plus a visibility-checked
        // restart of the second ticker.
        onTimeChange();
    }

    /**
     * clockType must be "Clock" followed by a number from 1 to 39. Any other text makes parseInt
     * throw NumberFormatException, and a number outside that range throws when layoutIds is
     * indexed.
     */
    public ClockWidgetView(Context context, String clockType) {
        super(context);
        this.context = context;
        // Example: "Clock12" becomes 12 and inflates layoutIds[11], which is
        // clock_widget_ios_10_preview.
        this.clockType = Integer.parseInt(clockType.replace("Clock", ""));
        // These metrics are the bounds that onTimeChange and onWindowVisibilityChanged test the
        // view's centre against.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Twelve matches the slot count used by loadNumberViews, setStyle, saveAvatarState and
        // onClick.
        int smReadShelfReady = 12;
        for (int i = 0; i < smReadShelfReady; i++) {
            appSlots.add(null);
        }


        ViewCreatorCache factory = new ViewCreatorCache();
        // The layouts are inflated through an AppCompat light theme wrapper. setFactory2 must be
        // called before inflate so that the factory sees every view of the layout, and
        // LayoutInflater throws if a factory is already set on that inflater.
        Context themedContext = new androidx.appcompat.view.ContextThemeWrapper(context, R.style.Theme_AppCompat_Light);
        LayoutInflater layoutInflater = (LayoutInflater) themedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.setFactory2(new InflaterFactory(factory, 4));
        // Passing true attaches the inflated tree as children of this FrameLayout, so every
        // findViewById below searches that tree.
        layoutInflater.inflate(layoutIds[this.clockType - 1], this, true);


        this.dialBackground = findViewById(R.id.clock_dial_background);
        this.dialScale1 = findViewById(R.id.clock_dial_scale1);
        this.dialScale2 = findViewById(R.id.clock_dial_scale2);


        // Types 1 and 2 take the else branch and get analog hands. Types 3, 4, 6, 7 and 8 get the
        // text views, and 16 and 17 get hour, minute and month text. Type 5 and all other types
        // from 9 up get nothing here and rely on the per-type blocks further down.
        if ((this.clockType != 1) && (this.clockType != 2)) {
            if ((this.clockType != 5) && (this.clockType < 9)) {
                this.weekDayText = findViewById(R.id.week_day_tv);
                this.weekDayText.setVisibility(VISIBLE);
                // Types 3 and 7 hide the weekday image and draw the weekday text in the
                // DancingScript font loaded from assets.
                if ((this.clockType == 3) || (this.clockType == 7)) {
                    ((ImageView) findViewById(R.id.week_day_iv)).setVisibility(GONE);
                    this.weekDayText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DancingScript-Bold.ttf"));
                }
                // Type 7 skips this lookup, so its minuteText stays null. setFontColor guards for
                // that case, and setTheme case 7 leaves minuteText alone.
                if (this.clockType != 7) {
                    this.minuteText = findViewById(R.id.minute_tv);
                }
                this.hourText = findViewById(R.id.hour_tv);
                this.monthText = findViewById(R.id.month_and_month_day_tv);
                this.borderView = findViewById(R.id.iv_border);
                // Type 6 shows hour and minute through a TextClock, and uses the Walkway font for
                // the month and weekday text.
                if (this.clockType == 6) {
                    this.hourMinuteClock = findViewById(R.id.hour_minute_tv);
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Walkway-SemiBold.ttf");
                    this.monthText.setTypeface(typeface);
                    this.weekDayText.setTypeface(typeface);
                }
            } else if (this.clockType == 16) {
                this.minuteText = findViewById(R.id.minute_tv);
                this.hourText = findViewById(R.id.hour_tv);
                this.monthText = findViewById(R.id.month_and_month_day_tv);
            } else if (this.clockType == 17) {
                this.minuteText = findViewById(R.id.minute_tv);
                this.hourText = findViewById(R.id.hour_tv);
                this.monthText = findViewById(R.id.month_and_month_day_tv);
            }
        } else {
            this.borderView = findViewById(R.id.iv_border);
            this.dialNumView = findViewById(R.id.clock_dial_num);
            this.hourHand = findViewById(R.id.clock_hour);
            this.minuteHand = findViewById(R.id.clock_minute);
            this.secondHand = findViewById(R.id.clock_second);
            // For types 1 and 2, a tap on the second hand reaches onClick, and the else branch
            // there starts clickIntent.
            this.secondHand.setOnClickListener(this);
        }


        // These per-type blocks run after the branch above and may assign fields again. Types 16
        // and 17 are matched in both places: this adds border and scale views to their text views,
        // plus hands and a line background for 16, or the blue circle scale for 17.
        if (this.clockType == 15) {
            this.dialNumView = findViewById(R.id.clock_dial_num);
            this.borderView = findViewById(R.id.iv_border);
            this.hourHand = findViewById(R.id.clock_hour);
            this.hourHand24 = findViewById(R.id.clock_hour_24);
            this.minuteHand = findViewById(R.id.clock_minute);
            this.secondHand = findViewById(R.id.clock_second);
            this.dialScaleView = findViewById(R.id.clock_dial_scale);
            this.scale24View = findViewById(R.id.clock_scale_24);
        }


        if (this.clockType == 5) {
            this.borderView = findViewById(R.id.iv_border);
            this.hourHand = findViewById(R.id.clock_hour);
            this.minuteHand = findViewById(R.id.clock_minute);
            this.secondHand = findViewById(R.id.clock_second);
            this.centerView = findViewById(R.id.clock_center);
        }
        if ((this.clockType == 9) || (this.clockType == 10)) {
            this.dialNumView = findViewById(R.id.clock_dial_num);
            this.hourHand = findViewById(R.id.clock_hour);
            this.minuteHand = findViewById(R.id.clock_minute);
            this.secondHand = findViewById(R.id.clock_second);
            this.centerView = findViewById(R.id.clock_center);
            this.dialScaleView = findViewById(R.id.clock_dial_scale);
        }

        if (this.clockType == 11) {
            this.hourHand = findViewById(R.id.clock_hour);
            this.minuteHand = findViewById(R.id.clock_minute);
            this.secondHand = findViewById(R.id.clock_second);
            this.dialScaleView = findViewById(R.id.clock_dial_scale);
        }
        if (this.clockType == 12) {
            this.hourHand = findViewById(R.id.clock_hour);
            this.minuteHand = findViewById(R.id.clock_minute);
            this.secondHand = findViewById(R.id.clock_second);
            this.centerView = findViewById(R.id.clock_center);
            this.dialScaleView = findViewById(R.id.clock_dial_scale);
        }

        if (this.clockType == 13) {
            this.borderView = findViewById(R.id.iv_border);
            this.hourHand = findViewById(R.id.clock_hour);
            this.minuteHand = findViewById(R.id.clock_minute);
            this.secondHand = findViewById(R.id.clock_second);
            this.centerView = findViewById(R.id.clock_center);
            this.dialScaleView = findViewById(R.id.clock_dial_scale);
        }


        if (this.clockType == 14) {
            this.borderView = findViewById(R.id.iv_border);
            this.hourHand = findViewById(R.id.clock_hour);
            this.minuteHand = findViewById(R.id.clock_minute);
            this.secondHand = findViewById(R.id.clock_second);
        }

        // bgUpView is the overlay that setTheme switches between the shallow and deep images for
        // types 4 and 8.
        if ((this.clockType == 4) || (this.clockType == 8)) {
            this.bgUpView = findViewById(R.id.clock_bg_up);
        }

        if (this.clockType == 18) {
            this.hourHand = findViewById(R.id.clock_hour);
            this.minuteHand = findViewById(R.id.clock_minute);
            this.secondHand = findViewById(R.id.clock_second);
            this.dialScaleView = findViewById(R.id.clock_dial_scale);
        }
        if (this.clockType == 19) {
            this.dialNumView = findViewById(R.id.clock_dial_num);
            this.borderView = findViewById(R.id.iv_border);
            this.hourHand = findViewById(R.id.clock_hour);
            this.minuteHand = findViewById(R.id.clock_minute);
            this.secondHand = findViewById(R.id.clock_second);
            this.centerView = findViewById(R.id.clock_center);
            this.dialScaleView = findViewById(R.id.clock_dial_scale);
        }
        if (this.clockType == 17) {
            this.borderView = findViewById(R.id.iv_border);
            this.dialScaleView = findViewById(R.id.clock_dial_scale);
            this.circleScaleBlue = findViewById(R.id.clock_circle_scale_blue);
        }

        if (this.clockType == 16) {
            this.borderView = findViewById(R.id.iv_border);
            this.hourHand = findViewById(R.id.clock_hour);
            this.minuteHand = findViewById(R.id.clock_minute);
            this.secondHand = findViewById(R.id.clock_second);
            this.dialScaleView = findViewById(R.id.clock_dial_scale);
            this.lineBackground = findViewById(R.id.clock_line_background);
        }


        // Type 20 gets the twelve slot views. For this type, onClick starts clickIntent only when
        // dialScale2 is the clicked view.
        if (this.clockType == 20) {
            this.hourHand = findViewById(R.id.clock_hour);
            this.minuteHand = findViewById(R.id.clock_minute);
            this.secondHand = findViewById(R.id.clock_second);
            this.centerView = findViewById(R.id.clock_center);
            loadNumberViews();
            dialScale2.setOnClickListener(this);
        }


        if (this.clockType == 21) {
            this.dialNumView = findViewById(R.id.clock_dial_num);
            this.hourHand = findViewById(R.id.clock_hour);
            this.minuteHand = findViewById(R.id.clock_minute);
            this.secondHand = findViewById(R.id.clock_second);
            this.centerView = findViewById(R.id.clock_center);
            this.dialScaleView = findViewById(R.id.clock_dial_scale);
            ImageView clockLayout = findViewById(R.id.clockLayout);
            // The animation pivots at the image centre, half its own width and height. A
            // 360-degree turn over 36000 ms with a linear interpolator gives a steady 10 degrees
            // per second, repeated without end.
            RotateAnimation rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setInterpolator(new LinearInterpolator());
            rotateAnim.setDuration(36000);
             rotateAnim.setRepeatCount(Animation.INFINITE);
            clockLayout.startAnimation(rotateAnim);
        }

        // Type 22 routes every number view and click22View to onClick. A number view opens the app
        // picker for its slot, and click22View starts clickIntent.
        if (this.clockType == 22) {
            this.hourHand = findViewById(R.id.clock_hour);
            this.minuteHand = findViewById(R.id.clock_minute);
            this.secondHand = findViewById(R.id.clock_second);
            clickView22 = findViewById(R.id.click22View);
            loadNumberViews();

            clickView22.setOnClickListener(this);
            for (int i = 0; i < numberViews.length; i++) {
                numberViews[i].setOnClickListener(this);
            }

            FlowSource src = new FlowSource(this,18);
            AppIconEntry.loadApps(context, src);
        }

        if ((this.clockType == 23) || (this.clockType == 24)) {
            this.hourHand = findViewById(R.id.clock_hour);
            this.minuteHand = findViewById(R.id.clock_minute);
        }

        // Types 25 to 39 share the same three hand ids and get no other lookups here.
        if ((this.clockType == 25) || (this.clockType == 26) || (this.clockType == 27) || (this.clockType == 28) || (this.clockType == 29) || (this.clockType == 30) || (this.clockType == 31) || (this.clockType == 32) ||
                (this.clockType == 33) || (this.clockType == 34) || (this.clockType == 35) || (this.clockType == 36) || (this.clockType == 37) || (this.clockType == 38) || (this.clockType == 39)) {
            this.hourHand = findViewById(R.id.clock_hour);
            this.minuteHand = findViewById(R.id.clock_minute);
            this.secondHand = findViewById(R.id.clock_second);
        }


        // updateTask and handler are assigned last, after every view lookup. secondTask is not
        // created here but in onAttachedToWindow.
        this.updateTask = new ClockTicker(this, 1);
        this.handler = new Handler();

        this.clickIntent = OSClockWidget.createClickIntent(context);
        // The whole view is clickable. For types 20 and 22 a click on this layout alone does not
        // start clickIntent, because onClick then requires a specific child view.
        setOnClickListener(this);
    }

    /**
     * Resolves view ids by name at run time, so the layout must define num1–num12,
     * avatar1–avatar12 and delete_btn1–delete_btn12. A missing delete button yields a null view,
     * and the setOnClickListener call on it then throws.
     */
    public final void loadNumberViews() {
        int smReadShelfReady = 12;
        numberViews = new TextView[smReadShelfReady];
        avatarViews = new ImageView[smReadShelfReady];
        deleteViews = new ImageView[smReadShelfReady];
        for (int i = 0; i < smReadShelfReady; i++) {
            int num = getResources().getIdentifier("num" + (i + 1), "id", context.getPackageName());
            numberViews[i] = findViewById(num);
        }

        for (int i = 0; i < smReadShelfReady; i++) {
            int avatar = getResources().getIdentifier("avatar" + (i + 1), "id", context.getPackageName());
            avatarViews[i] = findViewById(avatar);
        }

        for (int i = 0; i < smReadShelfReady; i++) {
            int delete = getResources().getIdentifier("delete_btn" + (i + 1), "id", context.getPackageName());
            deleteViews[i] = findViewById(delete);
            // Delete buttons are wired here for both type 20 and type 22. Number views get
            // listeners only in the type-22 block of the constructor.
            deleteViews[i].setOnClickListener(this);
        }

    }

    // Punches the mask shape out of the source bitmap.
    public static Bitmap cutOutMask(int maskResId, Context context, Bitmap sourceBitmap) {
        // Decodes the mask on every call. The result is a new ARGB_8888 bitmap of the source's
        // size, and the source is only read.
        Bitmap mask = BitmapFactory.decodeResource(context.getResources(), maskResId);
        Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        canvas.drawBitmap(sourceBitmap, 0f, 0f, paint);
        // DST_OUT keeps destination pixels in proportion to the mask's transparency. A fully
        // opaque mask pixel clears the result, a transparent one leaves the source pixel, and half
        // alpha leaves about half.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        Rect srcRect = new Rect(0, 0, mask.getWidth(), mask.getHeight());
        // The mask is stretched over the whole source. For example, a 100×100 mask over a 192×192
        // icon is scaled by 1.92 in each direction.
        Rect destRect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());

        canvas.drawBitmap(mask, srcRect, destRect, paint);
        paint.setXfermode(null);
        return result;

    }

    /**
     * Acts only for type 22. Values 0 to 7 pick shape_mask_1 to shape_mask_8, and any other value
     * falls to the default, shape_mask_4, the same as 3.
     */
    @SuppressLint("ResourceAsColor")
    public void setShape(int shapeType) {
        if(this.clockType!=22){
            return;
        }
        int shape;
        switch (shapeType) {
            case 0:
                shape = R.drawable.shape_mask_1;
                break;
            case 1:
                shape = R.drawable.shape_mask_2;
                break;
            case 2:
                shape = R.drawable.shape_mask_3;
                break;
            case 3:
            default:
                shape = R.drawable.shape_mask_4;
                break;
            case 4:
                shape = R.drawable.shape_mask_5;
                break;
            case 5:
                shape = R.drawable.shape_mask_6;
                break;
            case 6:
                shape = R.drawable.shape_mask_7;
                break;
            case 7:
                shape = R.drawable.shape_mask_8;
                break;
        }


        Context context=this.context;
        if (clockType == 22) {
            // Only slots currently showing a drawable are reshaped. The base is the icon stored
            // for slot i + 1 when one exists, otherwise the bitmap already displayed.
            for(int i=0;i<avatarViews.length;i++){
                ImageView avatarView=avatarViews[i];
                if (avatarView!= null&&avatarView.getDrawable()!=null) {
                    SharedPreferences sharedPreferences= context.getSharedPreferences("OSClockWidget_App_Icons", Context.MODE_PRIVATE);
                    String iconBase64 = sharedPreferences.getString("app_icon_" + (i + 1), null);
                    if (iconBase64 != null) {
                        byte[] bytes = Base64.decode(iconBase64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (bitmap != null) {
                            Bitmap cutOutBitmap = cutOutMask(shape, context, bitmap);
                            if (cutOutBitmap != null) {
                                avatarViews[i].setImageBitmap(cutOutBitmap);
                            }
                        }
                    }else {
                        // Without a stored icon, the displayed drawable is cut only if it is a
                        // BitmapDrawable. Any other drawable type is left as it is.
                        Drawable avatarDrawable=avatarViews[i].getDrawable();
                        if (avatarDrawable instanceof BitmapDrawable) {
                            Bitmap avatarBitmap = ((BitmapDrawable) avatarDrawable).getBitmap();
                            Bitmap cutOutBitmap = cutOutMask(shape, context, avatarBitmap);
                            if (cutOutBitmap != null) {
                                avatarViews[i].setImageBitmap(cutOutBitmap);
                            }

                        }
                    }
                }
            }

        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("OSClockWidget_Shape", Context.MODE_PRIVATE);
        // The value saved is the chosen drawable resource id, not the shapeType argument. It is
        // written for type 22 even when no avatar was changed.
        sharedPreferences.edit().putInt("current_shape_" + clockType, shape).apply();
    }

    /**
     * Null or empty input returns with nothing loaded. When AppIconEntry.apps already holds
     * entries, the IconLoader runs at once on the calling thread; otherwise it is wrapped and
     * handed to AppIconEntry.loadApps with the context.
     */
    public void setIcons(ArrayList<ComponentName> componentNames) {
        if (componentNames == null || componentNames.isEmpty()) return;

        IconLoader iconLoader = new IconLoader(15, this, componentNames);

        if (ListUtils.isNotEmpty(AppIconEntry.apps)) {

            iconLoader.run();
        } else {

            SeekbarChangeListener src = new SeekbarChangeListener(iconLoader, 15);

            AppIconEntry.loadApps(context, src);
        }
    }

    /**
     * Only type 20 responds. clockStyle 0 to 3 picks the avatar, cake, cat or board set of twelve
     * images, placed in avatarViews in order; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    @SuppressLint("ResourceAsColor")
    public void setStyle(int clockStyle) {
        int clickedClockType = this.clockType;
        if (clickedClockType == 20) {

            int[][] icons = new int[4][];
            icons[0] = new int[]{R.drawable.avatar_1, R.drawable.avatar_2, R.drawable.avatar_3, R.drawable.avatar_4, R.drawable.avatar_5,
                    R.drawable.avatar_6, R.drawable.avatar_7, R.drawable.avatar_8, R.drawable.avatar_9, R.drawable.avatar_10,
                    R.drawable.avatar_11, R.drawable.avatar_12};
            icons[1] = new int[]{R.drawable.cake_1, R.drawable.cake_2, R.drawable.cake_3, R.drawable.cake_4, R.drawable.cake_5,
                    R.drawable.cake_6, R.drawable.cake_7, R.drawable.cake_8, R.drawable.cake_9, R.drawable.cake_10,
                    R.drawable.cake_11, R.drawable.cake_12};
            icons[2] = new int[]{R.drawable.cat_1, R.drawable.cat_2, R.drawable.cat_3, R.drawable.cat_4, R.drawable.cat_5,
                    R.drawable.cat_6, R.drawable.cat_7, R.drawable.cat_8, R.drawable.cat_9, R.drawable.cat_10,
                    R.drawable.cat_11, R.drawable.cat_12};
            icons[3] = new int[]{R.drawable.board_1, R.drawable.board_2, R.drawable.board_3, R.drawable.board_4, R.drawable.board_5,
                    R.drawable.board_6, R.drawable.board_7, R.drawable.board_8, R.drawable.board_9, R.drawable.board_10,
                    R.drawable.board_11, R.drawable.board_12};
            for (int i = 0; i < 12; i++) {
                avatarViews[i].setImageResource(icons[clockStyle][i]);

            }


        }
    }

    /**
     * theme indexes per-type arrays, so its valid range depends on the type: 0–4 for types 1 and
     * 2, 0–3 for 13 and 20, 0–2 for 15 and 18, and 0–1 for every other case handled here.
     * Out-of-range values throw, and types 10, 11, 12, 17, 19 and 21 onward fall to default and
     * change nothing.
     */
    @SuppressLint("ResourceAsColor")
    public void setTheme(int theme) {
        switch (this.clockType) {
            default:
                break;
            // Type 1 sets its base dial image before tinting it. Type 2 keeps the dial image from
            // its layout and only tints it.
            case 1:
                this.dialBackground.setImageResource(R.drawable.clock_bg_1);
                ColorUtils.setImageTintList(this.dialBackground, ColorStateList.valueOf(Color.parseColor(this.pastelColors[theme])));
                ColorUtils.setImageTintList(this.minuteHand, ColorStateList.valueOf(Color.parseColor(this.handColors[theme])));
                ColorUtils.setImageTintList(this.dialNumView, ColorStateList.valueOf(Color.parseColor(this.handColors[theme])));
                ColorUtils.setImageTintList(this.hourHand, ColorStateList.valueOf(Color.parseColor(this.hourColors[theme])));
                break;
            case 2:

                ColorUtils.setImageTintList(this.dialBackground, ColorStateList.valueOf(Color.parseColor(this.pastelColors[theme])));
                ColorUtils.setImageTintList(this.minuteHand, ColorStateList.valueOf(Color.parseColor(this.handColors[theme])));
                ColorUtils.setImageTintList(this.dialNumView, ColorStateList.valueOf(Color.parseColor(this.handColors[theme])));
                // Type 2 also draws its numerals at half opacity, on top of the hand-colour tint.
                this.dialNumView.setAlpha(0.5f);
                ColorUtils.setImageTintList(this.hourHand, ColorStateList.valueOf(Color.parseColor(this.hourColors[theme])));
                break;
            case 3:

                // The bitmap goes through setBgItem, which wraps it in a rounded drawable for type
                // 3. All four text views then get textColorIds[0].
                setBgItem(((BitmapDrawable) getResources().getDrawable(this.clock3BgIds[theme], null)).getBitmap());
                this.hourText.setTextColor(this.textColorIds[0]);
                this.minuteText.setTextColor(this.textColorIds[0]);
                this.weekDayText.setTextColor(this.textColorIds[0]);
                this.monthText.setTextColor(this.textColorIds[0]);
                break;
            case 4:
                // Theme 0 pairs the shallow background with the shallow overlay and
                // textColorIds[1]. Theme 1 pairs the deep ones with textColorIds[0].
                setBgItem(((BitmapDrawable) getResources().getDrawable(this.shapeBgIds[theme], null)).getBitmap());
                if (theme == 0) {
                    this.bgUpView.setImageResource(R.drawable.clock_three_dime_shalow_4);

                    this.hourText.setTextColor(this.textColorIds[1]);
                    this.minuteText.setTextColor(this.textColorIds[1]);
                    this.weekDayText.setTextColor(this.textColorIds[1]);
                    this.monthText.setTextColor(this.textColorIds[1]);
                } else {
                    this.bgUpView.setImageResource(R.drawable.clock_three_dime_deep_4);
                    this.hourText.setTextColor(this.textColorIds[0]);
                    this.minuteText.setTextColor(this.textColorIds[0]);
                    this.weekDayText.setTextColor(this.textColorIds[0]);
                    this.monthText.setTextColor(this.textColorIds[0]);
                }
                break;
            case 5:
                // Type 5 swaps whole drawables for the dial, hands and centre rather than tinting
                // them.
                int[] bgArray = new int[]{R.drawable.clock_bg_5_1, R.drawable.clock_bg_5_2},
                        bgMinute = new int[]{R.drawable.clock_minute_5_1, R.drawable.clock_minute_5_2},
                        bgHour = new int[]{R.drawable.clock_hour_5_1, R.drawable.clock_hour_5_2},
                        bgSecond = new int[]{R.drawable.clock_second_5_1, R.drawable.clock_second_5_2},
                        bgCenter = new int[]{R.drawable.clock_center_5_1, R.drawable.clock_center_5_2};
                this.dialBackground.setImageResource(bgArray[theme]);
                this.hourHand.setImageResource(bgHour[theme]);
                this.minuteHand.setImageResource(bgMinute[theme]);
                this.secondHand.setImageResource(bgSecond[theme]);
                this.centerView.setImageResource(bgCenter[theme]);
                break;
            case 6:

                int[] bgArray6 = new int[]{R.drawable.clock_bg_6_1, R.drawable.clock_bg_6_2};

                // Type 6 gives its month, weekday and hour-minute text the same colour whatever
                // the theme.
                setBgItem(((BitmapDrawable) getResources().getDrawable(bgArray6[theme], null)).getBitmap());
                this.monthText.setTextColor(-1);
                this.weekDayText.setTextColor(-1);
                this.hourMinuteClock.setTextColor(-1);
                break;
            case 7:

                // The resource bitmap is copied to a mutable ARGB_8888 bitmap, then scaled to the
                // pixel sizes of R.dimen.dp_300 by dp_150. Example: if those resolve to 900 and
                // 450 px and the bitmap is 600×300, both factors are 1.5, giving 900×450.
                Bitmap dst = ((BitmapDrawable) getResources().getDrawable(this.clock3BgIds[theme], null)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                Matrix matrix = new Matrix();
                int dimen_300dp = getResources().getDimensionPixelOffset(R.dimen.dp_300);
                int dimen_150dp = getResources().getDimensionPixelOffset(R.dimen.dp_150);
                matrix.postScale(dimen_300dp * 1.0F / dst.getWidth(), dimen_150dp * 1.0F / dst.getHeight());
                dst = Bitmap.createBitmap(dst, 0, 0, dst.getWidth(), dst.getHeight(), matrix, true);
                setBgItem(dst);
                this.hourText.setTextColor(this.textColorIds[0]);
                this.weekDayText.setTextColor(this.textColorIds[0]);
                this.monthText.setTextColor(this.textColorIds[0]);
                break;

            case 8:

                // Type 8 uses the same scaling as type 7 but starts from shapeBgIds. It then makes
                // the same overlay and text-colour choice as type 4.
                dst = ((BitmapDrawable) getResources().getDrawable(this.shapeBgIds[theme], null)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                matrix = new Matrix();
                dimen_300dp = getResources().getDimensionPixelOffset(R.dimen.dp_300);
                dimen_150dp = getResources().getDimensionPixelOffset(R.dimen.dp_150);
                matrix.postScale(dimen_300dp * 1.0F / dst.getWidth(), dimen_150dp * 1.0F / dst.getHeight());
                dst = Bitmap.createBitmap(dst, 0, 0, dst.getWidth(), dst.getHeight(), matrix, true);
                setBgItem(dst);

                if (theme == 0) {
                    this.bgUpView.setImageResource(R.drawable.clock_three_dime_shalow_8);
                    this.hourText.setTextColor(this.textColorIds[1]);
                    this.minuteText.setTextColor(this.textColorIds[1]);
                    this.weekDayText.setTextColor(this.textColorIds[1]);
                    this.monthText.setTextColor(this.textColorIds[1]);
                } else {
                    this.bgUpView.setImageResource(R.drawable.clock_three_dime_deep_8);
                    this.hourText.setTextColor(this.textColorIds[0]);
                    this.minuteText.setTextColor(this.textColorIds[0]);
                    this.weekDayText.setTextColor(this.textColorIds[0]);
                    this.monthText.setTextColor(this.textColorIds[0]);
                }
                break;

            case 9:

                // Type 9 tints every foreground part with one text colour: black on theme 0 and
                // white on theme 1.
                int[] bgArray9 = new int[]{R.drawable.clock_bg_7_2, R.drawable.clock_bg_9_2};
                this.dialBackground.setImageResource(bgArray9[theme]);
                ColorUtils.setImageTintList(this.minuteHand, ColorStateList.valueOf(Color.parseColor(this.textColors[theme])));
                ColorUtils.setImageTintList(this.dialNumView, ColorStateList.valueOf(Color.parseColor(this.textColors[theme])));
                ColorUtils.setImageTintList(this.hourHand, ColorStateList.valueOf(Color.parseColor(this.textColors[theme])));
                ColorUtils.setImageTintList(this.centerView, ColorStateList.valueOf(Color.parseColor(this.textColors[theme])));
                ColorUtils.setImageTintList(this.dialScaleView, ColorStateList.valueOf(Color.parseColor(this.textColors[theme])));
                break;

            case 13:

                // The minute, hour and centre arrays reuse the theme-0 images for themes 2 and 3.
                // The scale and second-hand arrays differ by theme.
                int[] bgArray13_minute = new int[]{R.drawable.clock_minute_11_1, R.drawable.clock_minute_11_2, R.drawable.clock_minute_11_1, R.drawable.clock_minute_11_1},
                        bgArray13_hour = new int[]{R.drawable.clock_hour_11_1, R.drawable.clock_hour_11_2, R.drawable.clock_hour_11_1, R.drawable.clock_hour_11_1},
                        bgCenter13 = new int[]{R.drawable.clock_center_11_1, R.drawable.clock_center_11_2, R.drawable.clock_center_11_1, R.drawable.clock_center_11_1},
                        bgArray13 = new int[]{R.drawable.clock_bg_11_1, R.drawable.clock_bg_11_2, R.drawable.clock_bg_11_3, R.drawable.clock_bg_11_4},
                        bgArraySecond = new int[]{R.drawable.clock_second_11_1, R.drawable.clock_second_11_1, R.drawable.clock_second_11_3, R.drawable.clock_second_11_4};
                // The dial face is a single image, tinted white for themes 0, 2 and 3 and black
                // for theme 1.
                this.dialBackground.setImageResource(R.drawable.clock_bg_11_5);
                ColorUtils.setImageTintList(this.dialBackground, ColorStateList.valueOf(Color.parseColor(this.faceColors[theme])));

                this.dialScaleView.setImageResource(bgArray13[theme]);
                this.minuteHand.setImageResource(bgArray13_minute[theme]);
                this.hourHand.setImageResource(bgArray13_hour[theme]);
                this.secondHand.setImageResource(bgArraySecond[theme]);
                this.centerView.setImageResource(bgCenter13[theme]);
                break;

            case 14:

                int[] bgArray14_minute = new int[]{R.drawable.clock_minute_12_1, R.drawable.clock_minute_12_2};
                int[] bgArray14_hour = new int[]{R.drawable.clock_hour_12_1, R.drawable.clock_hour_12_2};
                // Type 14 builds a solid 150×150 background, white for theme 0 and black for theme
                // 1. It then tints the dial with the textColors entry at the same index.
                setBgItem(createBackground(theme));
                this.minuteHand.setImageResource(bgArray14_minute[theme]);
                this.hourHand.setImageResource(bgArray14_hour[theme]);
                ColorUtils.setImageTintList(this.dialBackground, ColorStateList.valueOf(Color.parseColor(this.textColors[theme])));
                break;
            case 15:

                // Type 15 always takes the black background from createBackground(1), whatever
                // theme is passed.
                setBgItem(createBackground(1));
                ColorUtils.setImageTintList(this.dialBackground, ColorStateList.valueOf(Color.parseColor("#000000")));

                int[] scale24Res = new int[]{R.drawable.clock_scale_24_1, R.drawable.clock_scale_24_2, R.drawable.clock_scale_24_3, R.drawable.clock_scale_24_4,
                        R.drawable.clock_scale_24_5, R.drawable.clock_scale_24_6, R.drawable.clock_scale_24_7, R.drawable.clock_scale_24_8,
                        R.drawable.clock_scale_24_9, R.drawable.clock_scale_24_10, R.drawable.clock_scale_24_11, R.drawable.clock_scale_24_12,
                        R.drawable.clock_scale_24_13, R.drawable.clock_scale_24_14, R.drawable.clock_scale_24_15, R.drawable.clock_scale_24_16,
                        R.drawable.clock_scale_24_17, R.drawable.clock_scale_24_18, R.drawable.clock_scale_24_19, R.drawable.clock_scale_24_20,
                        R.drawable.clock_scale_24_21, R.drawable.clock_scale_24_22, R.drawable.clock_scale_24_23, R.drawable.clock_scale_24_24},
                        scale24BgRes = new int[]{R.drawable.clock_scale_black_24_1, R.drawable.clock_scale_black_24_2, R.drawable.clock_scale_black_24_3, R.drawable.clock_scale_black_24_4,
                                R.drawable.clock_scale_black_24_5, R.drawable.clock_scale_black_24_6, R.drawable.clock_scale_black_24_7, R.drawable.clock_scale_black_24_8,
                                R.drawable.clock_scale_black_24_9, R.drawable.clock_scale_black_24_10, R.drawable.clock_scale_black_24_11, R.drawable.clock_scale_black_24_12,
                                R.drawable.clock_scale_black_24_13, R.drawable.clock_scale_black_24_14, R.drawable.clock_scale_black_24_15, R.drawable.clock_scale_black_24_16,
                                R.drawable.clock_scale_black_24_17, R.drawable.clock_scale_black_24_18, R.drawable.clock_scale_black_24_19, R.drawable.clock_scale_black_24_20,
                                R.drawable.clock_scale_black_24_21, R.drawable.clock_scale_black_24_22, R.drawable.clock_scale_black_24_23, R.drawable.clock_scale_black_24_24};
                // HOUR_OF_DAY runs 0..23, and hour h selects index h - 1, hour 0 index 23. So 14:xx shows
                // clock_scale_24_14 for themes 0 and 1, or clock_scale_black_24_14 for theme 2.
                // The image changes only when setTheme runs.
                int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);


                // Exactly one index matches, so the loop sets one image per call.
                for (int i = 0; i < 24; i++) {
                    if ((currentHour + 23) % 24 == i) {
                        if ((theme == 0) || (theme == 1)) {
                            this.scale24View.setImageResource(scale24Res[i]);

                        } else {
                            this.scale24View.setImageResource(scale24BgRes[i]);
                        }
                    }
                }

                int[] dialScaleArray = new int[]{R.drawable.clock_bg_13_1, R.drawable.clock_bg_13_2, R.drawable.clock_bg_13_3};
                this.dialScaleView.setImageResource(dialScaleArray[theme]);


                break;

            case 16:
                int[] dialScaleArray16 = new int[]{R.drawable.clock_bg_14_1, R.drawable.clock_bg_14_2};
                int[] clock16LineBgArray16 = new int[]{R.drawable.clock_bg_line_14_1, R.drawable.clock_bg_line_14_2};

                // Type 16 passes a solid background to setBgItem. Its scale and line images come
                // from two-entry arrays, so only themes 0 and 1 work.
                setBgItem(createBackground(theme));
                this.dialScaleView.setImageResource(dialScaleArray16[theme]);


                this.lineBackground.setImageResource(clock16LineBgArray16[theme]);

                break;
            case 18:

                // Type 18 changes only its dial image, taken from clock16BgIds.
                this.dialBackground.setImageResource(this.clock16BgIds[theme]);
                break;
            case 20:
                int[] bgArray20 = new int[]{R.drawable.clock_bg_20_pink_1, R.drawable.clock_bg_20_purple_1, R.drawable.clock_bg_20_yellow_1, R.drawable.clock_bg_20_blue_1},
                        bgArray20_2 = new int[]{R.drawable.clock_bg_20_pink_2, R.drawable.clock_bg_20_purple_2, R.drawable.clock_bg_20_yellow_2, R.drawable.clock_bg_20_blue_2},
                        bgArray20_3 = new int[]{R.drawable.clock_bg_20_pink_3, R.drawable.clock_bg_20_purple_3, R.drawable.clock_bg_20_yellow_3, R.drawable.clock_bg_20_blue_3},
                        bgArray20_minute = new int[]{R.drawable.clock_minute_20_1, R.drawable.clock_minute_20_1, R.drawable.clock_minute_20_2, R.drawable.clock_minute_20_3},
                        bgArray20_hour = new int[]{R.drawable.clock_hour_20_1, R.drawable.clock_hour_20_1, R.drawable.clock_hour_20_2, R.drawable.clock_hour_20_3},
                        bgArray20_second = new int[]{R.drawable.clock_second_20_1, R.drawable.clock_second_20_1, R.drawable.clock_second_20_1, R.drawable.clock_second_20_1},
                        bgArray20_center = new int[]{R.drawable.clock_center_20_1, R.drawable.clock_center_20_2, R.drawable.clock_center_20_3, R.drawable.clock_center_20_4};
                this.dialBackground.setImageResource(bgArray20[theme]);
                this.dialScale1.setImageResource(bgArray20_2[theme]);
                this.dialScale2.setImageResource(bgArray20_3[theme]);
                this.hourHand.setImageResource(bgArray20_hour[theme]);
                this.minuteHand.setImageResource(bgArray20_minute[theme]);
                // Themes 2 and 3 hide the second hand. Themes 0 and 1 set its image and make it
                // visible again, undoing an earlier hide.
                if (theme >= 2) {
                    this.secondHand.setVisibility(INVISIBLE);
                } else {
                    this.secondHand.setImageResource(bgArray20_second[theme]);
                    this.secondHand.setVisibility(VISIBLE);
                }
                this.centerView.setImageResource(bgArray20_center[theme]);
                break;


        }
    }

    /**
     * Types fall into three groups. Types 1, 2, 9–13, 18, 20, 21 and 22 get the bitmap run through
     * BitmapUtils2.composeBitmap, and 3, 4, 6, 7, 8, 14 and 15 get it wrapped in a RoundedDrawable
     * with dp_22 corners. Every other type returns without touching the view.
     */
    @SuppressLint("ResourceAsColor")
    public void setBgItem(Bitmap bitmap) {
        ImageView view = this.dialBackground;
        if ((this.clockType != 1) && (this.clockType != 2) && (this.clockType != 18) && (this.clockType != 20) && (this.clockType != 21) && (this.clockType != 22) && (this.clockType != 9) && (this.clockType != 10) && (this.clockType != 11) && (this.clockType != 12) && (this.clockType != 13)) {
            if ((this.clockType == 3) || (this.clockType == 4) || (this.clockType == 6) || (this.clockType == 7) || (this.clockType == 8) || (this.clockType == 14) || (this.clockType == 15)) {

                RoundedDrawable drawable = new RoundedDrawable(ShapeAppearanceModel.builder()
                        .setAllCornerSizes(getContext().getResources().getDimensionPixelSize(R.dimen.dp_22))
                        .build());
                drawable.bitmap = bitmap;
                // The image drawable, the bitmap and the background resource are all cleared
                // before the rounded drawable is set. Nothing earlier remains on the view, behind
                // the new drawable or under it.
                view.setImageDrawable(null);
                view.setImageBitmap(null);
                view.setBackgroundResource(0);
                view.setImageDrawable(drawable);
                return;
            }
            return;
        }


        // Only type 2 composes the bitmap with the clock_2_bg image. The other types pass null as
        // the second bitmap.
        if (this.clockType != 2) {
            bitmap = BitmapUtils2.composeBitmap(bitmap, null);
        } else {
            bitmap = BitmapUtils2.composeBitmap(bitmap, ((BitmapDrawable) getResources().getDrawable(R.drawable.clock_2_bg, null)).getBitmap());
        }
        // A null tint list replaces any tint setTheme left on the dial. Then the composed bitmap
        // goes in and the background resource is dropped.
        ColorUtils.setImageTintList(view, null);
        view.setImageDrawable(null);
        view.setImageBitmap(bitmap);
        view.setBackgroundResource(0);
    }

    /**
     * The first test is true for types 1, 2, 9 to 15 and 18 upward, which only tint dialNumView.
     * Only types 3 to 8, 16 and 17 reach the text colouring. Type 12 gives ((false or true) and
     * true), which is true; type 16 gives ((true) and false) or false, which is false.
     */
    @SuppressLint("ResourceType")
    public void setFontColor(int color) {
        if (((this.clockType < 3) || (this.clockType > 8)) && (this.clockType < 16) || (this.clockType > 17)) {
            ColorUtils.setImageTintList(this.dialNumView, ColorStateList.valueOf(color));
            return;
        }

        TextView textView2 = this.monthText;
        TextView textView3 = this.minuteText;
        TextView textView = this.hourText;
        // On the text path, this branch serves types 16 and 17. Their layouts have hour, minute
        // and month text but no weekday view.
        if ((this.clockType == 16) || (this.clockType == 17) || (this.clockType == 22)) {
            textView.setTextColor(color);
            textView3.setTextColor(color);
            textView2.setTextColor(color);
        } else if ((this.clockType == 18) || (this.clockType == 20)) {
            textView.setTextColor(color);
            textView3.setTextColor(color);
            textView2.setTextColor(color);
        } else {
            // Types 3 to 8 reach here. minuteText is null for type 7, which is why it is checked
            // before use.
            textView.setTextColor(color);

            this.weekDayText.setTextColor(color);

            if (textView3 != null) {
                textView3.setTextColor(color);
            }

            textView2.setTextColor(color);
        }
    }

    /**
     * Types 1–8, 14–17 and 19 each get a RoundedDrawable with dp_22_5 corners holding the bitmap,
     * and other types ignore the call. Each listed type looks up iv_border in the constructor, so
     * borderView is set for them.
     */
    public void setBorder(Bitmap bitmap) {
        ImageView view = this.borderView;
        Context context=this.context;
        if ((this.clockType == 1) || (this.clockType == 2) || (this.clockType == 3) || (this.clockType == 4) || (this.clockType == 6) || (this.clockType == 7) || (this.clockType == 8) || (this.clockType == 14) || (this.clockType == 15) || (this.clockType == 16) || (this.clockType == 17) || (this.clockType == 19)) {
            RoundedDrawable drawable = new RoundedDrawable(ShapeAppearanceModel.builder()
                    .setAllCornerSizes(context.getResources().getDimensionPixelSize(R.dimen.dp_22_5))
                    .build());
            drawable.bitmap = bitmap;
            view.setImageDrawable(drawable);
            return;

        } else if (this.clockType == 5) {
            RoundedDrawable drawable = new RoundedDrawable(ShapeAppearanceModel.builder()
                    .setAllCornerSizes(context.getResources().getDimensionPixelSize(R.dimen.dp_22_5))
                    .build());
            drawable.bitmap = bitmap;
            view.setImageDrawable(drawable);
            return;

        }

    }

    /**
     * position is zero-based, and its slot key is position + 1: position 0 writes app_icon_1 and,
     * when the entry has a component, clears avatarDeleted[1]. The icon is always stored as a
     * Base64 PNG; PNG is lossless, so quality 100 has no effect.
     */
    public final void saveAppIcon(int position, AppIconEntry entry) {

        SharedPreferences prefs = context.getSharedPreferences("OSClockWidget_App_Icons", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        Bitmap bitmap = entry.icon;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);

        editor.putString("app_icon_" + (position + 1), base64);
        if (entry.componentName != null) {
            editor.putString(StringUtils.concat(position + 1, "app_component_"), entry.componentName.flattenToString());
            // Pads with nulls up to position so that set(position) cannot throw. Example: with
            // size 2 and position 5, four nulls are added.
            while (selectedApps.size() <= position) {
                selectedApps.add(null);
            }
            selectedApps.set(position, entry.componentName.flattenToString());
            avatarDeleted[position + 1] = false;
        }

        editor.apply();
        // saveAvatarState writes every deleted flag and removes the icons of slots still flagged.
        // When the entry had a component, this slot was just unflagged, so its new icon is kept.
        saveAvatarState();


        // This runs after saveAvatarState and replaces the set stored there. It lists every
        // non-null entry of selectedApps whose slot is not marked deleted.
        SharedPreferences prefs1 = context.getSharedPreferences("selected_apps", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = prefs1.edit();
        HashSet<String> appSet = new HashSet<>();
        for (int i = 0; i < selectedApps.size(); i++) {
            String comp = selectedApps.get(i);
            if (comp != null && !avatarDeleted[i + 1]) appSet.add(comp);
        }
        editor1.putStringSet("selected_apps_set", appSet);
        editor1.apply();
    }

    /**
     * Persists all twelve deleted flags, removes the stored icon and component of each flagged
     * slot, and rebuilds the selected_apps set without deleted or null entries. Slot numbers are
     * 1-based here while selectedApps is zero-based, so list index i pairs with flag i + 1.
     */
    public final void saveAvatarState() {
        Context context=this.context;
        boolean[] avatarDeleted=this.avatarDeleted;
        SharedPreferences preferences = context.getSharedPreferences("OSClockWidget_Avatars_Deleted", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();


        for (int i = 1; i <= 12; i++) {
            editor.putBoolean(StringUtils.concat(i, "avatar_deleted_"), avatarDeleted[i]);


            SharedPreferences prefs = context.getSharedPreferences("OSClockWidget_App_Icons", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = prefs.edit();
            if (avatarDeleted[i]) {
                editor1.remove("app_icon_" + i);
                editor1.remove("app_component_" + i);
            }
            editor1.apply();
        }

        editor.apply();

        SharedPreferences prefs = context.getSharedPreferences("selected_apps", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = prefs.edit();
        HashSet<String> appSet = new HashSet<>();
        for (int i = 0; i < selectedApps.size(); i++) {
            if (i < avatarDeleted.length && !avatarDeleted[i + 1] && selectedApps.get(i) != null) {
                appSet.add(selectedApps.get(i));
            }
        }
        editor1.putStringSet("selected_apps_set", appSet);
        editor1.apply();
    }

    /**
     * The bitmap is always a fixed 150×150, whatever size the view has. Any theme other than 0 or
     * 1 gets the dark grey #393A3E fill.
     */
    public static Bitmap createBackground(int theme) {
        Bitmap bitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (theme == 0) {
            canvas.drawColor(Color.WHITE);
        } else if (theme == 1) {
            canvas.drawColor(Color.BLACK);
        } else {
            canvas.drawColor(Color.parseColor("#393A3E"));
        }
        return bitmap;
    }

    /**
     * Draws a 4-px gradient arc on a transparent 400×400 bitmap, with a filled dot of radius 12 at
     * its end. The arc starts at 12 o'clock (-90°) and runs clockwise for sweepAngle degrees.
     */
    public static Bitmap createProgressBitmap(float sweepAngle) {

        int width = 400;
        int height = 400;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);


        // Insetting 8 px on each side leaves a 384-px oval. Its radius of 192 is reused by the
        // end-point maths below.
        RectF oval = new RectF(8, 8, width - 8, height - 8);


        int[] sweepColors = {Color.parseColor("#1EB1F1"), Color.parseColor("#1EB1F1"),
                Color.parseColor("#1EB1F1"),
                Color.parseColor("#08B871"), Color.parseColor("#08B871")};


        Paint paint = new Paint();
        paint.setAntiAlias(true);


        float centerX = width / 2f;
        float centerY = height / 2f;
        // SweepGradient measures angles from 3 o'clock, not from the arc's start. Positions 0 to
        // 0.5 (3 o'clock round to 9 o'clock) are blue, 0.5 to 0.75 fades to green at 12 o'clock,
        // and the rest stays green.
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, sweepColors, new float[]{0.0f, 0.25f, 0.5f, 0.75f, 1.0f});
        paint.setShader(sweepGradient);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);


        float startAngle = -90f;
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);


        // end point of the arc on a circle of radius 192
        float endX = (float) (Math.cos(Math.toRadians(startAngle + sweepAngle)) * 192.0 + centerX);
        // Example: sweepAngle 90 ends at angle 0, which gives (392, 200). sweepAngle 180 ends at
        // (200, 392), the bottom of the circle.
        float endY = (float) (Math.sin(Math.toRadians(startAngle + sweepAngle)) * 192.0 + centerY);


        Paint arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.FILL);
        // The end dot is always the first gradient colour, blue, whatever colour the arc has at
        // that point.
        arrowPaint.setColor(sweepColors[0]);

        float arrowSize = 12;


        canvas.drawCircle(endX, endY, arrowSize, arrowPaint);

        return bitmap;
    }

    /**
     * Posts an immediate update and registers for time callbacks. It creates secondTask only on
     * the first attach, so later attaches reuse it, and schedules a UiActionRunnable 2000 ms later
     * on the view's queue.
     */
    @Override
    public final void onAttachedToWindow() {
        Handler localHandler = this.handler;
        if ((localHandler != null) && (this.updateTask != null)) {
            localHandler.post(this.updateTask);
        }
        ClockWatcher.register(getContext(), this);
        if (this.secondTask == null) {
            this.secondTask = new ClockTicker(this, 0);
        }
        postDelayed(new UiActionRunnable(this, 10), 2000L);
        super.onAttachedToWindow();
    }

    /**
     * Works in two stages: first it decides whether to start clickIntent, then it scans the twelve
     * slots for a matching delete or number view. For types 20 and 22, only dialScale2 or
     * click22View starts the intent; every other type starts it for any clicked view.
     */
    @Override
    public final void onClick(View view) {
        int clockType = this.clockType;
        Intent intent = this.clickIntent;

        if ((clockType == 20) || (clockType == 22)) {
            if (clockType == 20) {
                if (view == dialScale2) {
                    if (intent != null) {
                        getContext().startActivity(intent);
                    }
                }
            } else if (view == clickView22) {
                if (intent != null) {
                    getContext().startActivity(intent);
                }
            }
        } else if (intent != null) {
            getContext().startActivity(intent);
        }

        // Runs for every type and every click, resolving the ids by name each time. A view whose
        // id matches none of them passes through without effect.
        for (int i = 0; i < 12; i++) {
            int deleteBtnId = getResources().getIdentifier("delete_btn" + (i + 1), "id", context.getPackageName());
            if (view.getId() == deleteBtnId) {
                // Deleting hides the icon and its button, shows the number again and flags slot i
                // + 1. saveAvatarState then removes that slot's stored icon and component.
                avatarViews[i].setVisibility(GONE);
                deleteViews[i].setVisibility(GONE);
                numberViews[i].setVisibility(VISIBLE);
                avatarDeleted[i + 1] = true;
                saveAvatarState();
                return;
            }

            if (view.getId() == getResources().getIdentifier(StringUtils.concat(i + 1, "num"), "id", context.getPackageName())) {
                ArrayList<AppIconEntry> appList = AppIconEntry.apps;
                // If no apps are loaded yet, only a toast appears and no slot changes.
                if (appList.isEmpty()) {
                    Toast.makeText(context, "No useful app", Toast.LENGTH_SHORT).show();
                } else {


                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);


                    dialog.setTitle("SELECT APP");


                    // Icons and labels are built in parallel, in AppIconEntry.apps order, so
                    // position n in the dialog shows entry n of that list.
                    ArrayList<Drawable> drawables1 = new ArrayList<>();
                    ArrayList<String> labels1 = new ArrayList<>();
                    for (AppIconEntry entry : appList) {
                        drawables1.add(new BitmapDrawable(context.getResources(), entry.icon));
                        labels1.add(entry.label);
                    }

                    AppListAdapter adapter1 = new AppListAdapter(0, context, drawables1, labels1);
                    // AppPickCallback receives the zero-based slot index i together with this
                    // view.
                    dialog.setAdapter(adapter1, new AppPickCallback(i, 0, this));

                    dialog.setNegativeButton("Cancel", null);
                    dialog.show();

                }
                return;
            }
        }
    }

    /**
     * Undoes what onAttachedToWindow set up. Each ticker is cancelled on the queue it was posted
     * to: updateTask on handler, secondTask on the view.
     */
    @Override
    public final void onDetachedFromWindow() {
        ClockWatcher.unregister(this);
        Handler localHandler = this.handler;
        if ((localHandler != null) && (this.updateTask != null)) {
            localHandler.removeCallbacks(this.updateTask);
        }
        ClockTicker localClockTicker = this.secondTask;
        if ((localClockTicker != null) && (localHandler != null)) {
            removeCallbacks(localClockTicker);
        }
        super.onDetachedFromWindow();
    }

    /**
     * VISIBLE re-posts the update, registers again and restarts seconds only if the centre is on
     * screen. GONE unregisters and cancels both tickers. INVISIBLE changes nothing, so ticking
     * goes on while the window is hidden that way.
     */
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        ClockTicker localClockTicker = this.updateTask;
        if (visibility == VISIBLE) {
            if ((localClockTicker != null) && (this.handler != null)) {
                this.handler.post(localClockTicker);
                ClockWatcher.register(getContext(), this);
                if (this.secondTask != null) {
                    int[] location = new int[2];
                    getLocationInWindow(location);
                    location[0] += getWidth() / 2;
                    location[1] += getHeight() / 2;
                    if ((location[0] > 0) && (location[0] <= this.screenWidth) && (location[1] > 0) && (location[1] <= this.screenHeight)) {
                        post(this.secondTask);
                    }
                }
            }
        } else if (GONE == visibility) {
            if ((localClockTicker != null) && (this.handler != null)) {
                ClockWatcher.unregister(this);
                this.handler.removeCallbacks(localClockTicker);
                localClockTicker = this.secondTask;
                if (localClockTicker != null) {
                    removeCallbacks(localClockTicker);
                }
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }
}

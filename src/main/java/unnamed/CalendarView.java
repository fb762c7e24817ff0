/*
 * Builds a preview of one of ten calendar widget styles inside a FrameLayout and picks the layout
 * from the number in the given name. The constructor inflates that layout. bindViews then finds
 * the child views that exist for that style, and updateDate fills them with the current date. Both
 * switch on calendarType, so each style touches only the fields it bound and the rest stay null.
 * setFontColor, setTheme, setBorder and setBgItem restyle those bound views later, and setCalendar
 * swaps style 8 between two layouts and rebinds. Grid styles keep the first-day offset and the day
 * count in public fields of this view, which is passed to each CalendarAdapter; style 7 instead
 * draws five day bitmaps with the static helpers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.norsalix.launcher.cool.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Preview of a calendar widget, inflated from one of several layouts.
 */
public final class CalendarView extends FrameLayout {

    /**
     * Indexed by the zero-based Calendar.MONTH value, so index 0 is January and index 11 is
     * December.
     */
    public final static String[] MONTH_NAMES = {
            "January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one; Calendar numbers Sunday as 1, so Sunday is at
     * index 0 and Saturday at index 6.
     */
    public static final String[] DAY_NAMES = {
            "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
            "Saturday"};

    /**
     * Single letters in the same Sunday-first order as DAY_NAMES.
     */
    public static final String[] DAY_LETTERS = {"S", "M", "T", "W", "T", "F", "S"};

    /**
     * Length of the current month, set by updateDate only for styles 4, 5, 6, 8 and 9; for example
     * 29 for February of a leap year.
     */
    public int daysInMonth;

    /**
     * Count of weekdays before the 1st in a Sunday-first week, from 0 to 6; a month that starts on
     * a Wednesday gives 3.
     */
    public int firstDayOffset;

    /**
     * Current day of the month, 1 to 31, read again on each updateDate.
     */
    public int today;

    /**
     * Raw Calendar.DAY_OF_WEEK value, 1 for Sunday through 7 for Saturday, so every array lookup
     * subtracts one.
     */
    public int dayOfWeek;

    public int year;

    /**
     * Zero-based month from Calendar.MONTH, 0 to 11; only the year/month text of style 5 adds one
     * for display.
     */
    public int month;

    /**
     * Style number parsed once in the constructor; every switch in this class branches on it, and
     * a value outside 1 to 10 matches no case, so nothing is inflated, bound or updated.
     */
    public final int calendarType;

    public ImageView bgImage;

    public TextView weekDayText;

    public TextView dayOfMonthText;

    public TextView yearMonthText;

    public GridView dateGrid;

    /**
     * Created and attached to dateGrid by bindViews only for styles 4, 5, 6, 8 and 9, and built
     * anew on each rebind; it is constructed with this view.
     */
    public CalendarAdapter gridAdapter;

    /**
     * Large day-of-month text behind the grid in styles 4 and 6; setTheme gives it a low alpha in
     * style 4.
     */
    public TextView bgText;

    public ImageView borderImage;

    public ImageView iconImage;

    public TextView task1Text;

    public TextView task2Text;

    public TextView task3Text;

    public TextView task4Text;

    public TextView titleText;

    public ImageView right1Image;

    public ImageView right2Image;

    public ImageView right3Image;

    public ImageView right4Image;

    public ImageView rightIconImage;

    public ImageView nextImage;

    public ImageView currentImage;

    public ImageView lastImage;

    public ImageView leftImage;

    public ImageView rightImage;

    public TextView yearText;

    public TextView monthText;

    /**
     * Text and drawing color; style 7 also paints its day bitmaps with it, so changing it there
     * needs a redraw to show.
     */
    public int fontColor;

    /**
     * Drawable resource ids chosen by setTheme for style 8; setTheme only stores them here and
     * does not put them on any view.
     */
    public int iconRes2;

    public int iconRes3;

    public int iconRes4;

    public boolean isDirty = false;

    /**
     * Set only by setTheme, for styles 5 and 6.
     */
    public int primaryColor;
    public int secondaryColor;

    /**
     * Whether style 8 shows its expanded layout; setFontColor and setTheme color the four task
     * texts only when this is true.
     */
    public boolean expanded;

    public CalendarView(Context context, String layoutName) {
        super(context);

        // The name must be "Calendar" followed by the style number, so "Calendar7" gives 7; any
        // other remaining text makes parseInt throw NumberFormatException.
        calendarType = Integer.parseInt(layoutName.replace("Calendar", ""));
        // Styles 1, 2, 3 and 10 inflate preview variants of their layouts; attachToRoot true
        // places the inflated tree inside this frame.
        switch (calendarType) {
            case 1:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_1_preview, this, true);
                break;
            case 2:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_2_preview, this, true);
                break;
            case 3:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_3_preview, this, true);
                break;
            case 4:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_4, this, true);
                break;
            case 5:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_5, this, true);
                break;
            case 6:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_6, this, true);
                break;
            case 7:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_7, this, true);
                break;
            case 8:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_8, this, true);
                break;
            case 9:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_9, this, true);
                break;
            case 10:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_10_preview, this, true);
                break;
        }
        // findViewById sees the children only after inflation has attached them, and updateDate
        // writes into the bound fields, so the order inflate, bind, update must hold; for style 7,
        // bindViews also sets fontColor before updateDate draws with it.
        bindViews();
        updateDate();
    }

    /**
     * Draws one neighbouring-day tile for style 7: the first three characters of firstString in
     * the italic font near the top and secondString in the bold font below, both centered.
     * firstString must have at least three characters or substring throws.
     */
    public static Bitmap createWeekBitmap(Context context, String firstString, String secondString, int color) {
        // If an asset fails to load, the typeface stays null, and setTypeface(null) leaves the
        // Paint on its default font.
        Typeface typeface1 = null;
        Typeface typeface2 = null;
        try {
            typeface1 = Typeface.createFromAsset(context.getAssets(), "fonts/NewYorkSmall-Bold.otf");
        } catch (Exception ignored) {

        }

        try {
            typeface2 = Typeface.createFromAsset(context.getAssets(), "fonts/NewYorkSmall-RegularItalic.otf");
        } catch (Exception ignored2) {

        }

        // Height comes from the dp_48 dimension resource and width from dp_24, both already in
        // pixels.
        int viewHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_48);//convert dp to px

        int viewWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_24);//convert dp to px

        Bitmap bitmap = Bitmap.createBitmap(viewWidth,//width in pixels
                viewHeight, //height in pixels
                Bitmap.Config.ARGB_8888); //configuration

        //create a new canvas from our bitmap
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColor(color);  //set color
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_10));

        //set the font type
        paint.setTypeface(typeface2);

        //align the text to the center
        paint.setTextAlign(Paint.Align.CENTER);

        //draw the text
        Rect r = new Rect();
        paint.getTextBounds(firstString.substring(0, 3), 0, firstString.substring(0, 3).length(), r);
        r.height();

        // With Align.CENTER the x coordinate is the horizontal middle of the text, so viewWidth /
        // 2 centers it; the y value dp_18 is the text baseline.
        canvas.drawText(firstString.substring(0, 3), viewWidth / 2, context.getResources().getDimensionPixelSize(R.dimen.dp_18), paint);

        // The same Paint draws both lines, so changing size and typeface here, between the two
        // drawText calls, decides which font each line gets.
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_16));
        paint.setTypeface(typeface1);
        canvas.drawText(secondString,//text
                viewWidth / 2,//x
                context.getResources().getDimensionPixelSize(R.dimen.dp_34),//y
                paint);//paint object

        return bitmap; //return the bitmap

    }

    /**
     * Draws today's tile for style 7: a filled circle in the given color with both text lines
     * punched out as transparent holes, so whatever is behind the ImageView shows through the
     * letters.
     */
    public static Bitmap createCircleBitmap(Context context, String firstString, String secondString,
                                     int color) {

        // Same fallback as createWeekBitmap: a font that fails to load leaves the typeface null
        // and the default font is used.
        Typeface typeface1 = null;
        Typeface typeface2 = null;
        try {
            typeface1 = Typeface.createFromAsset(context.getAssets(), "fonts/NewYorkSmall-Bold.otf");

        } catch (Exception ignored) {

        }

        try {

            typeface2 = Typeface.createFromAsset(context.getAssets(), "fonts/NewYorkSmall-RegularItalic.otf");
        } catch (Exception ignored2) {

        }

        // The circle fills a square bitmap whose side is the dp_48 dimension resource.
        int radius = context.getResources().getDimensionPixelSize(R.dimen.dp_48);//convert dp to px

        int viewWidth = radius;

        int viewHeight = radius;

        Bitmap bitmap = Bitmap.createBitmap(viewWidth,//width in pixels
                viewHeight, //height in pixels
                Bitmap.Config.ARGB_8888); //configuration

        //create a new canvas from our bitmap
        Canvas canvas = new Canvas(bitmap);

        //create paint
        Paint paint = new Paint();

        //paint circle
        paint.setColor(color);

        // Anti-aliasing smooths the circle edge and stays on for the text drawn later with this
        // Paint.
        paint.setAntiAlias(true);

        //set the center points
        float cx = viewWidth / 2;
        // Integer division happens before the float conversion, so an odd side such as 97 px gives
        // a center of 48 rather than 48.5.
        float cy = viewHeight / 2;

        float radiusCircle = cx;

        //draw the circle
        canvas.drawCircle(cx,
                cy,
                radiusCircle,
                paint);

        // the text is cut out of the circle
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        //set color to black
        paint.setColor(Color.BLACK);

        // Under SRC_OUT a drawn pixel is kept only where the bitmap below was transparent, so
        // glyph pixels over the opaque circle turn transparent; the black color would show only
        // for glyph parts outside the circle.
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_10));

        paint.setTypeface(typeface2);

        paint.setTextAlign(Paint.Align.CENTER);

        //draw the text
        Rect r = new Rect();
        paint.getTextBounds(firstString, 0, firstString.length(), r);
        r.height();

        // The caller passes a day name already cut to three letters, and cutting it again is
        // harmless; a string shorter than three characters would throw.
        canvas.drawText(firstString.substring(0,3), viewWidth / 2,
                context.getResources().getDimensionPixelSize(R.dimen.dp_18), paint);

        // Size and typeface switch between the two lines exactly as in createWeekBitmap.
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_16));
        paint.setTypeface(typeface1);
        canvas.drawText(secondString,//text
                viewWidth / 2,//x
                context.getResources().getDimensionPixelSize(R.dimen.dp_34),//y
                paint);//paint object

        return bitmap; //return the bitmap
    }

    /**
     * Finds the last day of the month by going to the 1st, adding one month and stepping back one
     * day; month 1 of a non-leap year goes to March 1 and then to 28. Month is zero-based. Setting
     * the day to 1 together with year and month keeps a current day such as the 31st from rolling
     * into the next month.
     */
    public static int getDaysInMonth(int year_val, int month_val) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year_val);
        calendar.set(Calendar.MONTH, month_val);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Reads the current date, stores it in the fields and fills only the views that this style's
     * layout has. The grid styles also recompute firstDayOffset and daysInMonth, and style 7
     * redraws its five day bitmaps in fontColor.
     */
    public final void updateDate() {
        // One Calendar supplies all four fields; style 7 later moves this same instance to the
        // neighbouring days, which is safe only because the fields are read first.
        Calendar calendar = Calendar.getInstance();
        today = calendar.get(Calendar.DAY_OF_MONTH);
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        switch (calendarType) {
            case 1:
            case 10:
                // dayOfWeek runs from 1 to 7, so subtracting one gives a DAY_NAMES index from 0 to
                // 6.
                weekDayText.setText(DAY_NAMES[dayOfWeek - 1]);
                yearMonthText.setText(MONTH_NAMES[month] + " " + year);
                dayOfMonthText.setText(today + "");

                break;

            case 4:

                // Pads single-digit days to two characters, so the 7th shows as "07".
                if (today < 10)
                    bgText.setText("0" + today);
                else
                    bgText.setText(today + "");

                Calendar calendar2 = Calendar.getInstance();
                // The deprecated Date constructor takes the year minus 1900 and a zero-based
                // month, so this is midnight on the 1st of the current month.
                Date date = new Date(year - 1900, month, 1);
                calendar2.setTime(date);
                // Sunday is 1, so subtracting one gives the number of empty cells before the 1st
                // in a Sunday-first row; a month starting on a Saturday gives 6.
                firstDayOffset = calendar2.get(Calendar.DAY_OF_WEEK) - 1;
                daysInMonth = getDaysInMonth(year, month);

                break;

            case 2:
                // Style 2 shows only the first three letters of the weekday, such as "Wed".
                weekDayText.setText(DAY_NAMES[dayOfWeek - 1].substring(0, 3));
                yearMonthText.setText(MONTH_NAMES[month] + " " + year);
                dayOfMonthText.setText(today + "");

                break;

            case 3:
                yearMonthText.setText(MONTH_NAMES[month] + " " + year);
                dayOfMonthText.setText(today + "");
                weekDayText.setText(DAY_NAMES[dayOfWeek - 1]);

                break;

            // Formats as year/month with the month padded to two digits: month index 9 prints
            // "/10" and month index 2 prints "/03".
            case 5:
                // Calendar.MONTH is zero-based
                if (month + 1 > 9)
                    yearMonthText.setText(year + "/" + (month + 1));
                else
                    yearMonthText.setText(year + "/0" + (month + 1));

                // Same first-day offset and month length as style 4, so the grid can place the 1st
                // in its column.
                calendar2 = Calendar.getInstance();
                date = new Date(year - 1900, month, 1);
                calendar2.setTime(date);
                firstDayOffset = calendar2.get(Calendar.DAY_OF_WEEK) - 1;
                daysInMonth = getDaysInMonth(year, month);

                break;

            case 6:
            case 9:


                // Styles 6 and 9 show the weekday and month text above a month grid that uses the
                // same offset and length values.
                weekDayText.setText(DAY_NAMES[dayOfWeek - 1]);
                yearMonthText.setText(MONTH_NAMES[month] + " " + year);

                calendar2 = Calendar.getInstance();
                date = new Date(year - 1900, month, 1);
                calendar2.setTime(date);
                firstDayOffset = calendar2.get(Calendar.DAY_OF_WEEK) - 1;
                daysInMonth = getDaysInMonth(year, month);

                break;


            case 7:
                monthText.setText(MONTH_NAMES[month]);
                yearText.setText(year + "");
                // Walks the calendar from today: back one day for the previous tile, back one more
                // for the tile before it, forward three to tomorrow, then one more for the day
                // after. With today the 15th, the tiles read 14, 13, 16 and 17. Month ends roll
                // over through Calendar.add.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                int dayOfWeekLast = calendar.get(Calendar.DAY_OF_WEEK);
                int dayOfMonthLast = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                int dayOfWeekNextToLast = calendar.get(Calendar.DAY_OF_WEEK);
                int dayOfMonthNextToLast = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.add(Calendar.DAY_OF_MONTH, 3);
                int dayOfWeekNext = calendar.get(Calendar.DAY_OF_WEEK);
                int dayOfMonthNext = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                int dayOfWeekNextNext = calendar.get(Calendar.DAY_OF_WEEK);
                int dayOfMonthNextNext = calendar.get(Calendar.DAY_OF_MONTH);
                // Today is zero-padded as in style 4, so the 3rd reads "03".
                String day = today >= 10 ? String.valueOf(today) : "0" + today;
                int color = fontColor;
                // The center tile is the cut-out circle; the four neighbouring tiles below are
                // plain text drawn in the same fontColor.
                Bitmap bitmap = CalendarView.createCircleBitmap(getContext(), (DAY_NAMES[dayOfWeek - 1].substring(0, 3)), day, color);

                // DAY_OF_WEEK minus one is already 0 to 6, and the modulo keeps the index in that
                // range.
                String firstText = DAY_NAMES[(dayOfWeekLast - 1) % 7].substring(0, 3);
                color = fontColor;
                String secondText = dayOfMonthLast < 10 ? StringUtils.padLeft(dayOfMonthLast, "0") : dayOfMonthLast + "";
                Bitmap bitmap2 = CalendarView.createWeekBitmap(getContext(), firstText, secondText, color);

                firstText = DAY_NAMES[(dayOfWeekNextToLast - 1) % 7].substring(0, 3);
                color = fontColor;
                secondText = dayOfMonthNextToLast < 10 ? StringUtils.padLeft(dayOfMonthNextToLast, "0") : dayOfMonthNextToLast + "";
                Bitmap bitmap3 = CalendarView.createWeekBitmap(getContext(), firstText, secondText, color);

                firstText = DAY_NAMES[(dayOfWeekNext - 1) % 7].substring(0, 3);
                color = fontColor;
                secondText = dayOfMonthNext < 10 ? StringUtils.padLeft(dayOfMonthNext, "0") : dayOfMonthNext + "";
                Bitmap bitmap4 = CalendarView.createWeekBitmap(getContext(), firstText, secondText, color);

                firstText = DAY_NAMES[(dayOfWeekNextNext - 1) % 7].substring(0, 3);
                color = fontColor;
                secondText = dayOfMonthNextNext < 10 ? StringUtils.padLeft(dayOfMonthNextNext, "0") : dayOfMonthNextNext + "";
                Bitmap bitmap5 = CalendarView.createWeekBitmap(getContext(), firstText, secondText, color);


                // Yesterday goes to lastImage and the day before it to leftImage; tomorrow goes to
                // nextImage and the day after it to rightImage, with today in the middle.
                currentImage.setImageBitmap(bitmap);
                nextImage.setImageBitmap(bitmap4);
                rightImage.setImageBitmap(bitmap5);
                lastImage.setImageBitmap(bitmap2);
                leftImage.setImageBitmap(bitmap3);

                break;

            // Style 8 recomputes only the grid values; its title text is set through setTitle.
            case 8:
                calendar2 = Calendar.getInstance();
                date = new Date(year - 1900, month, 1);
                calendar2.setTime(date);
                firstDayOffset = calendar2.get(Calendar.DAY_OF_WEEK) - 1;
                daysInMonth = getDaysInMonth(year, month);
                break;

        }
    }

    /**
     * Looks up the current layout's children and stores them in fields; this must run after each
     * inflation, because views of a removed layout can no longer be found. Each style binds only
     * its own subset, so the other fields keep their old values or null.
     */
    public final void bindViews() {

        switch (calendarType) {
            case 1:
            case 2:
            case 3:
            case 10:
                bgImage = findViewById(R.id.iv_bg);
                weekDayText = findViewById(R.id.week_day_tv);
                dayOfMonthText = findViewById(R.id.day_of_month_tv);
                yearMonthText = findViewById(R.id.year_and_month_tv);
                borderImage = findViewById(R.id.iv_border);
                break;

            case 4:
                bgImage = findViewById(R.id.iv_bg);
                bgText = findViewById(R.id.tv_bg);
                dateGrid = findViewById(R.id.grid_date);
                // The adapter is handed this view, whose date fields updateDate fills right after
                // bindViews in the constructor.
                gridAdapter = new CalendarAdapter(this);
                dateGrid.setAdapter(gridAdapter);
                borderImage = findViewById(R.id.iv_border);
                break;

            case 5:
                bgImage = findViewById(R.id.iv_bg);
                yearMonthText = findViewById(R.id.year_and_month_tv);
                dateGrid = findViewById(R.id.grid_date);
                gridAdapter = new CalendarAdapter(this);
                dateGrid.setAdapter(gridAdapter);
                borderImage = findViewById(R.id.iv_border);
                break;

            case 6:
            case 9:
                bgImage = findViewById(R.id.iv_bg);
                bgText = findViewById(R.id.tv_bg);
                weekDayText = findViewById(R.id.week_day_tv);
                yearMonthText = findViewById(R.id.year_and_month_tv);
                dateGrid = findViewById(R.id.grid_date);
                gridAdapter = new CalendarAdapter(this);
                dateGrid.setAdapter(gridAdapter);
                borderImage = findViewById(R.id.iv_border);
                break;

            case 7:
                bgImage = findViewById(R.id.iv_bg);
                ImageView iconImg = findViewById(R.id.calendar_7_iv);
                yearText = findViewById(R.id.year_tv);
                borderImage = (ImageView) findViewById(R.id.iv_border);
                monthText = findViewById(R.id.month_tv);
                RelativeLayout container = (RelativeLayout) findViewById(R.id.rl_bottom);

                currentImage = (ImageView) findViewById(R.id.current_iv);
                lastImage = (ImageView) findViewById(R.id.last_iv);
                nextImage = (ImageView) findViewById(R.id.next_iv);
                leftImage = (ImageView) findViewById(R.id.left_iv);
                rightImage = (ImageView) findViewById(R.id.right_iv);

                // Style 7 gets its starting text color here, before the constructor calls
                // updateDate, so the first day bitmaps are drawn in it.
                fontColor = -401518;
                // If a font asset cannot be loaded, the text keeps the font from its layout.
                try {
                    Typeface typeFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/NewYorkSmall-RegularItalic.otf");
                    yearText.setTypeface(typeFont);
                } catch (Exception ignored) {

                }

                try {
                    Typeface typeFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/NewYorkSmall-Bold.otf");

                    monthText.setTypeface(typeFont);

                } catch (Exception ignored2) {

                }
                break;
            case 8:

                bgImage = findViewById(R.id.iv_bg);
                iconImage = findViewById(R.id.iv_icon);
                titleText = findViewById(R.id.iv_title);
                rightIconImage = findViewById(R.id.right_iv);
                right1Image = findViewById(R.id.right1);
                right2Image = findViewById(R.id.right2);
                right3Image = findViewById(R.id.right3);
                right4Image = findViewById(R.id.right4);
                task1Text = findViewById(R.id.task1);
                task2Text = findViewById(R.id.task2);
                task3Text = findViewById(R.id.task3);
                task4Text = findViewById(R.id.task4);
                dateGrid = findViewById(R.id.grid_date);
                gridAdapter = new CalendarAdapter(this);
                dateGrid.setAdapter(gridAdapter);

                RelativeLayout frame = (RelativeLayout) findViewById(R.id.rl_bg);
                frame.setOnClickListener(new ClickDispatcher(this, 7));
                break;
        }
    }

    /**
     * Applies a text color to the views the current style has. Styles 5 to 9 also store it in
     * fontColor; styles 1 to 4 and 10 only color their views.
     */
    public void setFontColor(int color) {
        switch (calendarType) {
            case 1:
            case 2:
            case 3:
                weekDayText.setTextColor(color);
                yearMonthText.setTextColor(color);
                dayOfMonthText.setTextColor(color);
                break;

            case 4:
                // Style 4 passes the color only to its grid adapter; its large background number
                // keeps the color that setTheme gave it.
                gridAdapter.setFontColor(color);
                break;

            case 5:
                fontColor = color;
                yearMonthText.setTextColor(fontColor);
                gridAdapter.setFontColor(fontColor);
                break;

            case 6:
                fontColor = color;
                bgText.setTextColor(fontColor);
                weekDayText.setTextColor(fontColor);
                yearMonthText.setTextColor(fontColor);
                gridAdapter.setFontColor(fontColor);
                break;

            case 7:
                fontColor = color;
                yearText.setTextColor(fontColor);
                monthText.setTextColor(fontColor);
                // The day tiles are bitmaps drawn with fontColor, so updateDate must run again to
                // paint them in the new color.
                updateDate();
                break;

            case 8:
                fontColor = color;
                // Task texts are colored only in the expanded layout.
                if (expanded) {
                    task1Text.setTextColor(fontColor);
                    task2Text.setTextColor(fontColor);
                    task3Text.setTextColor(fontColor);
                    task4Text.setTextColor(fontColor);
                }

                titleText.setTextColor(fontColor);
                gridAdapter.setFontColor(fontColor);
                break;

            case 9:
                fontColor = color;
                weekDayText.setTextColor(fontColor);
                gridAdapter.setFontColor(fontColor);
                break;

            // Style 10 recolors only its weekday text.
            case 10:
                weekDayText.setTextColor(color);
                break;
        }
    }

    /**
     * Accepts a widget id and ignores it.
     */
    public void setWidgetId(int id) {
        //Do nothing
    }

    /**
     * Applies a numbered theme to the current style. Within a style, any value without its own
     * branch falls into the last else, so in style 1 every nonzero theme gives the white-text
     * look.
     */
    public void setTheme(int theme) {
        switch (calendarType) {
            case 1:
                if (theme == 0) {
                    StringUtils.setBackground(this, R.drawable.bg_2);
                    yearMonthText.setTextColor(Color.BLACK);
                    weekDayText.setTextColor(Color.BLACK);
                    dayOfMonthText.setTextColor(Color.BLACK);
                } else {
                    StringUtils.setBackground(this, R.drawable.bg_1);
                    yearMonthText.setTextColor(Color.WHITE);
                    weekDayText.setTextColor(Color.WHITE);
                    dayOfMonthText.setTextColor(Color.WHITE);
                }

                break;

            case 2: {
                weekDayText.setTextColor(Color.WHITE);
                dayOfMonthText.setTextColor(Color.WHITE);
                // solid square background, rounded by setBgItem
                Bitmap bitmap = Bitmap.createBitmap(getResources().getDimensionPixelOffset(R.dimen.dp_150),
                        getResources().getDimensionPixelOffset(R.dimen.dp_150),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                // Theme 0 gives one fill color and every other value gives the other.
                if (theme == 0) {
                    paint.setColor(-15186339);
                } else {
                    paint.setColor(-1376127);
                }
                canvas.drawRect(new Rect(0, 0,
                        getResources().getDimensionPixelOffset(R.dimen.dp_150),
                        getResources().getDimensionPixelOffset(R.dimen.dp_150)), paint);
                setBgItem(bitmap);
                break;
            }

            case 3:
                if (theme == 0) {
                    bgImage.setImageResource(R.drawable.bg_calendar_white);
                    yearMonthText.setTextColor(Color.BLACK);
                    weekDayText.setTextColor(Color.BLACK);
                    dayOfMonthText.setTextColor(-62698);
                } else {
                    bgImage.setImageResource(R.drawable.bg_calendar_deep);
                    yearMonthText.setTextColor(Color.WHITE);
                    weekDayText.setTextColor(Color.WHITE);
                    dayOfMonthText.setTextColor(Color.WHITE);
                }
                break;

            case 4:
                if (theme == 0) {
                    StringUtils.setBackground(this, R.drawable.bg_2);
                    fontColor = Color.BLACK;
                    // A low alpha keeps the large day number behind the grid faint: 5% on the
                    // light theme and 20% on the others.
                    bgText.setAlpha(0.05F);
                } else if (theme == 1) {
                    StringUtils.setBackground(this, R.drawable.bg_1);
                    fontColor = Color.WHITE;
                    bgText.setAlpha(0.2F);
                } else {
                    // Themes 2 and above share the bg_46 background with white text.
                    StringUtils.setBackground(this, R.drawable.bg_46);
                    fontColor = Color.WHITE;
                    bgText.setAlpha(0.2F);
                }
                bgText.setTextColor(fontColor);
                gridAdapter.setFontColor(fontColor);
                break;

            case 5:
                if (theme == 0) {
                    primaryColor = Color.WHITE;
                    secondaryColor = Color.BLACK;
                    StringUtils.setBackground(this,R.drawable.bg_calendar_5_1);
                } else {
                    primaryColor = Color.BLACK;
                    secondaryColor = Color.WHITE;
                    StringUtils.setBackground(this,R.drawable.bg_calendar_5_2);
                }

                // The assignment inside the call stores white in fontColor and passes it on, so
                // the grid text is white under both themes.
                gridAdapter.setFontColor(fontColor = Color.WHITE);
                break;

            case 6:
                if (theme == 0) {
                    StringUtils.setBackground(this, R.drawable.bg_2);
                    fontColor = Color.BLACK;
                    // secondaryColor changes with the theme, while fontColor drives the four text
                    // targets below.
                    secondaryColor = -62698;
                } else if (theme == 1) {
                    StringUtils.setBackground(this, R.drawable.bg_calendar_6_2);
                    fontColor = Color.WHITE;
                    secondaryColor = Color.BLACK;
                } else {
                    StringUtils.setBackground(this, R.drawable.bg_46);
                    fontColor = Color.WHITE;
                    secondaryColor = -62698;
                }
                yearMonthText.setTextColor(fontColor);
                weekDayText.setTextColor(fontColor);
                bgText.setTextColor(fontColor);
                gridAdapter.setFontColor(fontColor);
                break;

            case 7:
                if (theme == 0) {
                    StringUtils.setBackground(this, R.drawable.bg_calendar_7);
                    fontColor = -401518;
                } else if (theme == 1) {
                    StringUtils.setBackground(this, R.drawable.bg_2);
                    fontColor = Color.BLACK;
                } else {
                    StringUtils.setBackground(this, R.drawable.bg_1);
                    fontColor = Color.WHITE;
                }
                // Goes through setFontColor so the month and year texts take the color and
                // updateDate redraws the day bitmaps in it.
                setFontColor(fontColor);
                break;

            case 8:
                // Style 8 has two theme tables. The expanded one covers themes 0 to 5 and the
                // collapsed one covers 0 to 6, each with a default branch for any other value;
                // only the expanded table also sets the four right-hand images.
                if (expanded) {
                    if (theme == 0) {
                        iconImage.setImageResource(R.drawable.calendar_1_1);
                        iconRes2 = R.drawable.calendar_1_2;
                        iconRes3 = R.drawable.calendar_6_1;
                        iconRes4 = R.drawable.calendar_1_4;
                        StringUtils.setBackground(this, R.drawable.bg_calendar_8_6);
                        fontColor = -5745904;
                        right1Image.setImageResource(R.drawable.calendar_6_2);
                        right2Image.setImageResource(R.drawable.calendar_6_3);
                        right3Image.setImageResource(R.drawable.calendar_6_2);
                        right4Image.setImageResource(R.drawable.calendar_6_3);
                    } else if (theme == 1) {
                        iconImage.setImageResource(R.drawable.calendar_12_1);
                        iconRes2 = R.drawable.calendar_12_2;
                        iconRes3 = R.drawable.calendar_12_6;
                        iconRes4 = R.drawable.calendar_12_7;
                        StringUtils.setBackground(this, R.drawable.bg_calendar_8_17);
                        fontColor = -9432920;
                        right1Image.setImageResource(R.drawable.calendar_12_4);
                        right2Image.setImageResource(R.drawable.calendar_12_5);
                        right3Image.setImageResource(R.drawable.calendar_12_4);
                        right4Image.setImageResource(R.drawable.calendar_12_5);
                    } else if (theme == 2) {
                        iconImage.setImageResource(R.drawable.calendar_2_1);
                        iconRes2 = R.drawable.calendar_2_2;
                        iconRes3 = R.drawable.calendar_7_1;
                        iconRes4 = R.drawable.calendar_2_4;
                        StringUtils.setBackground(this, R.drawable.bg_calendar_8_7);
                        fontColor = -12999136;
                        right1Image.setImageResource(R.drawable.calendar_9_4);
                        right2Image.setImageResource(R.drawable.calendar_6_3);
                        right3Image.setImageResource(R.drawable.calendar_9_4);
                        right4Image.setImageResource(R.drawable.calendar_6_3);
                    } else if (theme == 3) {
                        iconImage.setImageResource(R.drawable.calendar_8_1);
                        iconRes2 = R.drawable.calendar_8_2;
                        iconRes3 = R.drawable.calendar_8_3;
                        iconRes4 = R.drawable.calendar_8_5;
                        StringUtils.setBackground(this, R.drawable.bg_calendar_8_8);
                        fontColor = -13787941;
                        // rightIconImage is only ever made visible here, for expanded themes 3 and
                        // up; themes 0 to 2 leave its visibility as the layout or an earlier call
                        // left it.
                        rightIconImage.setVisibility(VISIBLE);
                        right1Image.setImageResource(R.drawable.calendar_8_4);
                        right2Image.setImageResource(R.drawable.calendar_8_4);
                        right3Image.setImageResource(R.drawable.calendar_8_4);
                        right4Image.setImageResource(R.drawable.calendar_8_4);
                    } else if (theme == 4) {
                        iconImage.setImageResource(R.drawable.calendar_9_1);
                        iconRes2 = R.drawable.calendar_9_2;
                        iconRes3 = R.drawable.calendar_9_3;
                        iconRes4 = R.drawable.calendar_12_7;
                        StringUtils.setBackground(this, R.drawable.bg_calendar_8_9);
                        fontColor = -5541429;
                        rightIconImage.setVisibility(VISIBLE);
                        right1Image.setImageResource(R.drawable.calendar_9_4);
                        right2Image.setImageResource(R.drawable.calendar_9_4);
                        right3Image.setImageResource(R.drawable.calendar_9_4);
                        right4Image.setImageResource(R.drawable.calendar_9_4);
                    } else if (theme == 5) {
                        StringUtils.setBackground(this, R.drawable.bg_calendar_8_14);
                        iconImage.setImageResource(R.drawable.calendar_15_1);
                        iconRes2 = R.drawable.calendar_15_2;
                        iconRes3 = R.drawable.calendar_15_3;
                        iconRes4 = R.drawable.calendar_15_5;
                        fontColor = -30070;
                        rightIconImage.setVisibility(VISIBLE);
                        right1Image.setImageResource(R.drawable.calendar_15_4);
                        right2Image.setImageResource(R.drawable.calendar_15_4);
                        right3Image.setImageResource(R.drawable.calendar_15_4);
                        right4Image.setImageResource(R.drawable.calendar_15_4);
                    } else {
                        iconImage.setImageResource(R.drawable.calendar_16_1);
                        iconRes2 = R.drawable.calendar_16_2;
                        iconRes3 = R.drawable.calendar_16_3;
                        iconRes4 = R.drawable.calendar_16_5;
                        StringUtils.setBackground(this, R.drawable.bg_calendar_8_15);
                        fontColor = -21149;
                        rightIconImage.setVisibility(VISIBLE);
                        right1Image.setImageResource(R.drawable.calendar_16_4);
                        right2Image.setImageResource(R.drawable.calendar_16_4);
                        right3Image.setImageResource(R.drawable.calendar_16_4);
                        right4Image.setImageResource(R.drawable.calendar_16_4);
                    }
                } else {
                    if (theme == 0) {
                        iconImage.setImageResource(R.drawable.calendar_1_1);
                        iconRes2 = R.drawable.calendar_1_2;
                        iconRes3 = R.drawable.calendar_1_3;
                        iconRes4 = R.drawable.calendar_1_4;

                        StringUtils.setBackground(this, R.drawable.bg_calendar_8_1);
                        fontColor = -5745904;

                    } else if (theme == 1) {
                        iconImage.setImageResource(R.drawable.calendar_12_1);
                        iconRes2 = R.drawable.calendar_12_2;
                        iconRes3 = R.drawable.calendar_12_3;
                        iconRes4 = R.drawable.calendar_12_7;
                        StringUtils.setBackground(this, R.drawable.bg_calendar_8_1);
                        fontColor = -9432920;

                    } else if (theme == 2) {
                        iconImage.setImageResource(R.drawable.calendar_2_1);
                        iconRes2 = R.drawable.calendar_2_2;
                        iconRes3 = R.drawable.calendar_2_3;
                        iconRes4 = R.drawable.calendar_2_4;
                        StringUtils.setBackground(this, R.drawable.bg_calendar_8_2);
                        fontColor = -12999136;

                    } else if (theme == 3) {
                        iconImage.setImageResource(R.drawable.calendar_3_1);
                        iconRes2 = R.drawable.calendar_3_2;
                        iconRes3 = R.drawable.calendar_3_3;
                        iconRes4 = R.drawable.calendar_3_4;
                        StringUtils.setBackground(this, R.drawable.bg_calendar_8_3);
                        fontColor = -45464;

                    } else if (theme == 4) {
                        iconImage.setImageResource(R.drawable.calendar_4_1);
                        iconRes2 = R.drawable.calendar_4_2;
                        iconRes3 = R.drawable.calendar_4_3;
                        iconRes4 = R.drawable.calendar_4_4;
                        StringUtils.setBackground(this, R.drawable.bg_calendar_8_4);
                        fontColor = -8170985;

                    } else if (theme == 5) {
                        iconImage.setImageResource(R.drawable.calendar_5_1);
                        iconRes2 = R.drawable.calendar_5_2;
                        iconRes3 = R.drawable.calendar_5_3;
                        iconRes4 = R.drawable.calendar_12_7;
                        StringUtils.setBackground(this, R.drawable.bg_calendar_8_5);
                        fontColor = -1;

                    } else if (theme == 6) {
                        iconImage.setImageResource(R.drawable.calendar_13_1);
                        iconRes2 = R.drawable.calendar_13_2;
                        iconRes3 = R.drawable.calendar_13_3;
                        iconRes4 = R.drawable.calendar_2_4;
                        StringUtils.setBackground(this, R.drawable.bg_calendar_8_12);
                        fontColor = -1;

                    } else {
                        iconImage.setImageResource(R.drawable.calendar_14_1);
                        iconRes2 = R.drawable.calendar_14_2;
                        iconRes3 = R.drawable.calendar_14_3;
                        iconRes4 = R.drawable.calendar_12_7;
                        StringUtils.setBackground(this, R.drawable.bg_calendar_8_13);
                        fontColor = -11712679;
                    }
                }

                // Runs after either table, so the title, the task texts when expanded, and the
                // grid all take the theme's fontColor.
                titleText.setTextColor(fontColor);
                if (expanded) {
                    task1Text.setTextColor(fontColor);
                    task2Text.setTextColor(fontColor);
                    task3Text.setTextColor(fontColor);
                    task4Text.setTextColor(fontColor);
                }
                gridAdapter.setFontColor(fontColor);
                break;

            // Styles 9 and 10 use fixed colors and ignore the theme value.
            case 9:
                weekDayText.setTextColor(Color.WHITE);
                gridAdapter.setFontColor(Color.WHITE);
                break;

            case 10:
                yearMonthText.setTextColor(Color.BLACK);
                weekDayText.setTextColor(Color.WHITE);
                dayOfMonthText.setTextColor(Color.BLACK);
                break;

        }
    }

    /**
     * Records the expanded flag for every style, but only style 8 changes layout: it drops the
     * current children, inflates the chosen layout, and binds and refreshes as the constructor
     * does. The new child views start without the earlier styling, so setTheme or setFontColor
     * must run again; because the flag is already set, setTheme then picks the matching table.
     */
    public void setCalendar(boolean isExpanded) {
        if (isExpanded) {
            expanded = true;
            if (calendarType == 8) {
                // Without removing the old children, both layouts would stay in the frame and
                // findViewById could return views from the old one.
                removeAllViews();
                LayoutInflater.from(getContext()).inflate(R.layout.calendar_widget_layout_8_1, this, true);
                bindViews();
                updateDate();
            }
        } else {
            expanded = false;
            if (calendarType == 8) {
                removeAllViews();
                LayoutInflater.from(getContext()).inflate(R.layout.calendar_widget_layout_8, this, true);
                bindViews();
                updateDate();
            }
        }
    }

    /**
     * titleText is bound only in style 8 and stays null for the other styles.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Shows the bitmap in borderImage with all four corners rounded by the dp_20 dimension;
     * borderImage is bound for every style except 8. The bitmap is assigned to the drawable's
     * field after construction.
     */
    public void setBorder(Bitmap resource) {
        RoundedDrawable roundedBitmapDrawable = new RoundedDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(getContext().getResources().getDimensionPixelSize(R.dimen.dp_20)).build());
        roundedBitmapDrawable.bitmap = resource;
        borderImage.setImageDrawable(roundedBitmapDrawable);
    }

    /**
     * Same rounding as setBorder, but the drawable goes into bgImage and each corner size is set
     * on its own to dp_20.
     */
    public void setBgItem(Bitmap resource) {
        RoundedDrawable roundedBitmapDrawable = new RoundedDrawable(ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(getContext().getResources().getDimensionPixelSize(R.dimen.dp_20))
                .setTopRightCornerSize(getContext().getResources().getDimensionPixelSize(R.dimen.dp_20))
                .setBottomRightCornerSize(getContext().getResources().getDimensionPixelSize(R.dimen.dp_20))
                .setBottomLeftCornerSize(getContext().getResources().getDimensionPixelSize(R.dimen.dp_20))
                .build());
        roundedBitmapDrawable.bitmap = resource;
        bgImage.setImageDrawable(roundedBitmapDrawable);
        // Clearing the tint list keeps any tint from the layout from recoloring the bitmap, so its
        // own pixels show.
        bgImage.setImageTintList(null);
    }
}

/*
 * Builds and pushes the RemoteViews for one countdown widget, all inside the constructor. It reads
 * the widget's settings from its own SharedPreferences file and picks one of nine layouts by
 * setting name. It then applies theme backgrounds, a custom background, border, text colors,
 * photo, title, date text and day count. If a repeating countdown's target has already passed, the
 * target is moved one period ahead and written back to the same preferences before it is shown.
 * The fields keep the chosen text color, border name and final target date after construction.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.lib.liveeffect.PictureEffectSettingActivity;
import com.norsalix.launcher.cool.R;

import java.util.Objects;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CountDownWidget {
    /**
     * Set by the layout and theme switch, then replaced by the stored font color when that color
     * does not resolve to -1; it stays 0 where neither applies.
     */
    public int textColor;
    /**
     * The stored border prefix plus "medium" for a 4x2 widget, or plus "small" for any other size.
     */
    public final String borderDrawableName;
    /**
     * The target date with a 1-based month; all three stay 0 without a stored date and hold the
     * moved date after a repeat.
     */
    public int targetYear;
    public int targetMonth;
    public int targetDay;
    /**
     * Stays null when no target date is stored.
     */
    public String dateText;

    public CountDownWidget(Context context, int appWidgetId, String settingName) {
        int[] layoutResIds = new int[]{
                R.layout.count_down_widget_1,
                R.layout.count_down_widget_2,
                R.layout.count_down_widget_3,
                R.layout.count_down_widget_4,
                R.layout.count_down_widget_5,
                R.layout.count_down_widget_6,
                R.layout.count_down_widget_7,
                R.layout.count_down_widget_8,
                R.layout.count_down_widget_9
        };

        Objects.toString(Thread.currentThread());
        // Each widget id has its own file; for example, id 42 reads "widget_data_42".
        final SharedPreferences sp = context.getSharedPreferences("widget_data_" + appWidgetId, Context.MODE_PRIVATE);
        final boolean isCountDown = sp.getBoolean("is_count_down", true);
        final String title = sp.getString("title", "");
        final String targetDateStr = sp.getString("target_date", "");
        final String bgDrawableName = sp.getString("background", "");
        int theme = sp.getInt("theme", 0);
        final String photo = sp.getString("photo", "");
        final String size = sp.getString("widget_size", "widget_size_def");
        if (TextUtils.equals(size, "4x2")) {
            borderDrawableName = sp.getString("border", "") + "medium";
        } else {
            borderDrawableName = sp.getString("border", "") + "small";
        }
        // The -1 defaults here mean no custom font color and no repeat.
        final int fontColor = sp.getInt("font_color", -1);
        final int repeat = sp.getInt("event_repeat", -1);


        // target_date must begin with eight digits in year, month, day order with a 1-based month;
        // a shorter or non-numeric value throws NumberFormatException or
        // StringIndexOutOfBoundsException here.
        if (!TextUtils.isEmpty(targetDateStr)) {
            targetYear = Integer.parseInt(targetDateStr.substring(0, 4));
            targetMonth = Integer.parseInt(targetDateStr.substring(4, 6));
            targetDay = Integer.parseInt(targetDateStr.substring(6, 8));
        }

        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Date today = new Date(year, month, day);

        // getIdentifier returns 0 when no drawable has this name, and the border step below is
        // then skipped.
        int borderId = context.getResources().getIdentifier(borderDrawableName, "drawable", context.getPackageName());

        // A setting name not matched below keeps the first layout and gets no theme background
        // from the theme switch.
        int layoutId = layoutResIds[0];

        switch (settingName) {
            case "CountDown1":
                layoutId = R.layout.count_down_widget_1;
                break;
            case "CountDown2":
                layoutId = R.layout.count_down_widget_2;
                break;
            case "CountDown3":
                layoutId = R.layout.count_down_widget_3;
                break;
            case "CountDown4":
                layoutId = R.layout.count_down_widget_4;
                break;
            case "CountDown5":
                layoutId = R.layout.count_down_widget_5;
                break;
            case "CountDown6":
                layoutId = R.layout.count_down_widget_6;
                break;
            case "CountDown7":
                layoutId = R.layout.count_down_widget_7;
                break;
            case "CountDown8":
                layoutId = R.layout.count_down_widget_8;
                break;
            case "CountDown9":
                layoutId = R.layout.count_down_widget_9;
                break;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        // Tapping the background opens the editor with this widget's id and settings. Using
        // appWidgetId as the request code gives each widget its own PendingIntent, because extras
        // do not make two PendingIntents distinct and FLAG_UPDATE_CURRENT would otherwise
        // overwrite another widget's extras.
        final Intent intent = new Intent();
        intent.setAction("com.collection.dalnorio.edit.EditActivity");
        intent.putExtra("need_update_widget_id", appWidgetId);
        intent.putExtra("widget_name", "CountDown");
        intent.putExtra("widget_size", sp.getString("widget_size", ""));
        intent.putExtra("CATEGORY", sp.getString("type", ""));
        views.setOnClickPendingIntent(R.id.rl_bg, PendingIntent.getActivity(context, appWidgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // A negative stored theme is clamped to 0 so it can index the theme arrays below.
        theme = Math.max(0, theme);

        switch (settingName) {
            case "CountDown1":
                // Layout 1 draws its header as a bitmap, dp_150 by dp_38, with a linear gradient
                // between the theme's first two colors. Only the first four corner radii are set,
                // and these are the top-left and top-right corners, so only the top corners are
                // rounded.
                int w = context.getResources().getDimensionPixelSize(R.dimen.dp_150);
                int h = context.getResources().getDimensionPixelSize(R.dimen.dp_38);
                float radius = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
                float[] cornerRadii = new float[]{radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F};
                int[] bgColors = CountDownWidgetUtils.themeColors[theme];

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColors(new int[]{bgColors[0], bgColors[1]});
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradientDrawable.setCornerRadii(cornerRadii);
                // ARGB_8888 keeps an alpha channel, so the corners outside the rounded shape stay
                // transparent.
                Bitmap createdBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createdBitmap);
                gradientDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                gradientDrawable.draw(canvas);
                views.setImageViewBitmap(R.id.iv_top, createdBitmap);
                textColor = Color.BLACK;

                break;
            case "CountDown2":
                if (theme == 0) {
                    views.setImageViewResource(R.id.iv_bg, R.drawable.bg_count_down_2_1);
                    textColor = Color.WHITE;
                } else {
                    views.setImageViewResource(R.id.iv_bg, R.drawable.bg_count_down_2_2);
                    textColor = Color.BLACK;
                }
                break;
            case "CountDown3":
                if (theme == 0) {
                    views.setImageViewResource(R.id.iv_bg, R.drawable.bg_count_down_3_1);
                } else {
                    views.setImageViewResource(R.id.iv_bg, R.drawable.bg_count_down_3_2);
                }
                textColor = Color.WHITE;
                break;
            case "CountDown5":
                // The theme picks one of two backgrounds. For themes other than 0 and 1 the text
                // color keeps its earlier value.
                int[] bgRids5 = new int[]{R.drawable.bg_count_down_5_1, R.drawable.bg_count_down_5_2};
                Bitmap bitmap = PathUtils.decodeRoundedBitmap(context, bgRids5[theme], context, R.dimen.dp_20);
                if (theme == 0) {
                    textColor = Color.WHITE;
                }
                if (theme == 1) {
                    textColor = Color.BLACK;
                }
                views.setImageViewBitmap(R.id.iv_bg, bitmap);
                break;
            case "CountDown6":
                int[] bgRids6 = new int[]{R.drawable.bg_2, R.drawable.bg_1};
                Bitmap bitmap6 = PathUtils.decodeRoundedBitmap(context, bgRids6[theme], context, R.dimen.dp_20);
                if (theme == 0) {
                    textColor = Color.BLACK;
                } else if (theme == 1) {
                    textColor = Color.WHITE;
                }
                views.setImageViewBitmap(R.id.iv_bg, bitmap6);
                break;
        }

        // A stored background name other than "bg_def" or "bg_gif" replaces the theme background
        // in every layout.
        if (!TextUtils.equals(bgDrawableName, "bg_def") && !TextUtils.equals(bgDrawableName, "bg_gif")) {
            int bgRid = context.getResources().getIdentifier(bgDrawableName, "drawable", context.getPackageName());
            Bitmap bg = PathUtils.decodeRoundedBitmap(context, bgRid, context, R.dimen.dp_20);
            views.setImageViewBitmap(R.id.iv_bg, bg);
        }

        // Layout 6 passes dp_16 with its border bitmap; every other layout passes dp_18.
        if (borderId > 0) {
            if (settingName.equals("CountDown6")) {
                views.setImageViewBitmap(R.id.iv_border, PathUtils.decodeRoundedBitmap(context, borderId, context, R.dimen.dp_16));
            } else {
                views.setImageViewBitmap(R.id.iv_border, PathUtils.decodeRoundedBitmap(context, borderId, context, R.dimen.dp_18));
            }
        }

        // The stored color is used only when ColorUtils.resolveColor does not return -1; otherwise
        // the theme color stays.
        textColor = ColorUtils.resolveColor(fontColor) == -1 ? textColor : ColorUtils.resolveColor(fontColor);
        // Layouts 7-9, and layout 4 without a custom font color, keep the text colors of their layout
        if ((ColorUtils.resolveColor(fontColor) != -1 || !TextUtils.equals(settingName, "CountDown4"))
                && !TextUtils.equals(settingName, "CountDown7")
                && !TextUtils.equals(settingName, "CountDown8")
                && !TextUtils.equals(settingName, "CountDown9")) {
            // Besides the date, layout 1 also colors its title and day label, and layout 6 its day
            // number.
            views.setTextColor(R.id.date_tv, textColor);
            if (settingName.equals("CountDown1")) {
                views.setTextColor(R.id.tv_title, textColor);
                views.setTextColor(R.id.tv_days, textColor);
            } else if (settingName.equals("CountDown6")) {
                views.setTextColor(R.id.num_day_tv, textColor);
            }
        }

        if (settingName.equals("CountDown6")) {
            // "photo_path_def" selects the bundled default image; any other value is a stored path
            // read through AppUtils.decodeInternalBitmap.
            if (TextUtils.equals(photo, "photo_path_def")) {
                views.setImageViewResource(R.id.img_count_down, R.mipmap.photo_def_count_down_6);
            } else {
                Bitmap imgBitmap = BitmapTransforms.convertBitmap(
                        AppUtils.decodeInternalBitmap(context, photo)
                );
                views.setImageViewBitmap(R.id.img_count_down, imgBitmap);
            }
        }

        if (settingName.equals("CountDown9")) {
            if (TextUtils.equals(photo, "photo_path_def")) {
                views.setImageViewResource(R.id.img_count_down, R.mipmap.photo_def_count_down_9);
            } else {
                Bitmap img9 = PictureEffectSettingActivity.maskBitmap(
                        AppUtils.decodeInternalBitmap(context, photo),
                        BitmapFactory.decodeResource(context.getResources(), R.mipmap.count_down_mask_9)
                );
                views.setImageViewBitmap(R.id.img_count_down, img9);
            }
        }

        // An empty title leaves the layout's own title text.
        if (!title.equals("")) {
            views.setTextViewText(R.id.tv_title, title);
        }

        if (!targetDateStr.equals("")) {
            // getInstance keeps the current time of day, and targetCal is created after calendar,
            // so on the target day itself calendar is not after it and nothing rolls; from the
            // next day on it does. Each construction moves the target by one period only.
            Calendar targetCal = Calendar.getInstance();
            // The stored month is 1-based, while Calendar months are 0-based.
            targetCal.set(targetYear, targetMonth - 1, targetDay);
            if (calendar.after(targetCal) && isCountDown) {
                // 1 = weekly, 2 = monthly, 3 = yearly repeat
                switch (repeat) {
                    case 1:
                        targetDay += 7;
                        break;
                    case 2:
                        targetMonth += 1;
                        break;
                    case 3:
                        // A leap day only recurs in the next leap year
                        if (targetMonth - 1 == 1 && targetDay == 29 && (targetYear % 4 == 0 && targetYear % 100 != 0 || targetYear % 400 == 0)) {
                            targetYear += 4;
                        } else {
                            targetYear += 1;
                        }
                        break;
                }
                // Calendar is lenient by default and normalizes overflow. For example, day 28 plus
                // 7 in a 31-day month becomes day 4 of the next month, and month 12 plus 1 becomes
                // month 1 of the next year. The fields are read back so they hold the normalized
                // values.
                targetCal.set(targetYear, targetMonth - 1, targetDay);
                targetYear = targetCal.get(Calendar.YEAR);
                targetMonth = targetCal.get(Calendar.MONTH) + 1;
                targetDay = targetCal.get(Calendar.DAY_OF_MONTH);
                final SharedPreferences.Editor edit = sp.edit();
                // The new date is written in the same yyyyMMdd form, and anything stored after the
                // first eight characters is kept. commit() writes before returning.
                edit.putString("target_date", String.format(Locale.US, "%04d%02d%02d", targetYear, targetMonth, targetDay)
                        + targetDateStr.substring(8));
                edit.commit();
            }
            // Layouts 4 and 8 put spaces around the dashes; every other layout does not.
            if (settingName.equals("CountDown4") || settingName.equals("CountDown8")) {
                dateText = String.format("%d - %s - %s", targetYear, String.format("%02d", targetMonth), String.format("%02d", targetDay));
            } else {
                dateText = String.format("%d-%s-%s", targetYear, String.format("%02d", targetMonth), String.format("%02d", targetDay));
            }
            views.setTextViewText(R.id.date_tv, dateText);
            Date targetDate = new Date(targetYear, targetMonth - 1, targetDay);
            int days = CountDownWidgetUtils.daysBetween(today, targetDate);
            today.toString();
            targetDate.toString();
            // Math.abs makes a target the same distance in the past or in the future show the same
            // number, for example 5 either way.
            views.setTextViewText(R.id.num_day_tv, String.valueOf(Math.abs(days)));
        }
        // Nothing appears on the home screen until this call pushes the views for this widget id.
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
    }
}

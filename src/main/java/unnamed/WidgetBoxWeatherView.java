/*
 * Builds one weather widget for the widget box around a WeatherStyleView created from the widget
 * name, and keeps a numeric weather id taken from that same name. The constructor creates the
 * inner view, attaches it as the only child it adds, then asks it to load. Every forwarding method
 * reads the shared weatherView field, which setWeather can swap, and refresh is the only one that
 * checks that field for null. setBgItem turns a background name into a bitmap for the inner view,
 * and the weather id decides whether the name itself is passed on as well.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.collection.dalnorio.customview.FontColorSectionView;
import com.norsalix.launcher.cool.R;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.util.ArrayList;

import kotlin.text.StringsKt;

/**
 * Wraps a WeatherStyleView and forwards background, font color, theme and refresh to it. The
 * other ConfigurableWidgetView setters are deliberate no-ops.
 */
public final class WidgetBoxWeatherView extends FrameLayout implements ConfigurableWidgetView {
    /**
     * Starts non-null from the constructor; setWeather may replace it, and every forwarding call
     * goes to whatever it holds at that moment.
     */
    @Nullable
    public WeatherStyleView weatherView;
    /**
     * Fixed at construction from the widget name, e.g. "Weather3" gives 3 and "Weather10" gives
     * 10; setBgItem compares it with 3 and 10.
     */
    public final int weatherId;

    /**
     * widgetName goes both to the inner view and into the id parse; replace strips every
     * occurrence of "Weather", not only a leading one, before parsing.
     */
    public WidgetBoxWeatherView(@NonNull Context context, @NonNull String widgetName) {
        super(context);
        // The inner view is created before the name is parsed, so a name that fails parseInt still
        // builds a WeatherStyleView before the constructor throws.
        this.weatherView = new WeatherStyleView(context, widgetName);
        // parseInt throws NumberFormatException when the name without "Weather" is not an integer,
        // so construction fails for such names.
        this.weatherId = Integer.parseInt(widgetName.replace("Weather", ""));
        this.addView(this.weatherView);
        WeatherStyleView weatherView = this.weatherView;
        // The inner view is attached first, then loaded.
        weatherView.loadWeather(true);
    }

    /**
     * Difficulty values are accepted and dropped; nothing in this view reads them.
     */
    @Override
    public void setDifficulty(int i) {
    }

    @Override
    public void setCalendar(boolean bool) {
    }

    /**
     * Reloads through the same loadWeather(true) call the constructor makes, so a refresh repeats
     * the initial load.
     */
    @Override
    public final void refresh() {
        // weatherView is nullable, so refresh does nothing when it is unset.
        if (this.weatherView != null) {
            WeatherStyleView weatherView = this.weatherView;
            weatherView.loadWeather(true);
        }
    }

    /**
     * Returns the field itself, so callers act on the same inner view that the forwarding calls
     * reach.
     */
    public final WeatherStyleView getWeather() {
        return this.weatherView;
    }

    /**
     * Set once in the constructor and never changed; comparing it with 3 or 10 tells whether
     * setBgItem also sends the item name.
     */
    public final int getWeatherId() {
        return this.weatherId;
    }

    /**
     * Only the field changes: this method neither removes the child added in the constructor nor
     * adds the new view, yet every later forwarded call goes to the new one.
     */
    public final void setWeather(@NonNull WeatherStyleView weather) {
        this.weatherView = weather;
    }

    /**
     * Resolves a background name in three ways: bg_photo to a fixed drawable, bg_transparent to no
     * bitmap, and bg_1 through bg_53 to the drawable resource of the same name. A null item throws
     * NullPointerException at hashCode, and an empty one hashes to 0 and falls through every
     * default to a return that changes nothing.
     */
    @Override
    public void setBgItem(@NonNull String item) {
        // A hashCode switch followed by equals guards against hash collisions. Any name other than
        // bg_photo, bg_transparent or bg_1 to bg_53 returns without changing anything.
        switch (item.hashCode()) {
            // Matched by hash first, then confirmed by equals; any other string with this hash
            // returns without any change.
            case -1253268040:
                // bg_photo always uses the fixed digital-clock background drawable rather than a
                // per-item one.
                if (item.equals("bg_photo")) {
                    Drawable drawable = this.getResources().getDrawable(R.drawable.os_digital_clock_bg);
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable, 0, 0, 7);
                    // bg_photo and bg_transparent return early, so they never reach the setItemStr
                    // call below.
                    this.weatherView.setBgItem(bitmap);
                    return;
                }
                return;
            // bg_transparent clears the background instead of replacing it, and unlike the bg_N
            // path it needs no resource lookup.
            case -509114280:
                if (!item.equals("bg_transparent")) {
                    return;
                }
                WeatherStyleView weatherView = this.weatherView;
                // A null bitmap is passed to clear the background.
                weatherView.setBgItem(null);
                return;
            // Worked hash: "bg_1" is 98·31³ + 103·31² + 95·31 + 49 = 3021495, and each following
            // single digit adds one, up to 3021503 for bg_9.
            case 3021495:
                if (!item.equals("bg_1")) {
                    return;
                }
                // break, not return: accepted bg_N names leave the whole switch and share the
                // resource lookup after it.
                break;
            case 3021496:
                if (!item.equals("bg_2")) {
                    return;
                }
                break;
            case 3021497:
                if (!item.equals("bg_3")) {
                    return;
                }
                break;
            case 3021498:
                if (!item.equals("bg_4")) {
                    return;
                }
                break;
            case 3021499:
                if (!item.equals("bg_5")) {
                    return;
                }
                break;
            case 3021500:
                if (!item.equals("bg_6")) {
                    return;
                }
                break;
            case 3021501:
                if (!item.equals("bg_7")) {
                    return;
                }
                break;
            case 3021502:
                if (!item.equals("bg_8")) {
                    return;
                }
                break;
            case 3021503:
                if (!item.equals("bg_9")) {
                    return;
                }
                break;
            default:
                // The nested switches only group hash ranges: 3021495 to 3021503 are bg_1 to bg_9,
                // and each inner switch covers the next ten names.
                switch (item.hashCode()) {
                    // A two-digit name multiplies the hash of its one-digit prefix by 31 and adds
                    // the last char: "bg_10" is 3021495·31 + 48 = 93666393.
                    case 93666393:
                        if (!item.equals("bg_10")) {
                            return;
                        }
                        break;
                    case 93666394:
                        if (!item.equals("bg_11")) {
                            return;
                        }
                        break;
                    case 93666395:
                        if (!item.equals("bg_12")) {
                            return;
                        }
                        break;
                    case 93666396:
                        if (!item.equals("bg_13")) {
                            return;
                        }
                        break;
                    case 93666397:
                        if (!item.equals("bg_14")) {
                            return;
                        }
                        break;
                    case 93666398:
                        if (!item.equals("bg_15")) {
                            return;
                        }
                        break;
                    case 93666399:
                        if (!item.equals("bg_16")) {
                            return;
                        }
                        break;
                    case 93666400:
                        if (!item.equals("bg_17")) {
                            return;
                        }
                        break;
                    case 93666401:
                        if (!item.equals("bg_18")) {
                            return;
                        }
                        break;
                    case 93666402:
                        if (!item.equals("bg_19")) {
                            return;
                        }
                        break;
                    default:
                        switch (item.hashCode()) {
                            // The tens step by 31 in the prefix: "bg_20" is 3021496·31 + 48 =
                            // 93666424, which is why this block starts 22 above the 93666402 of
                            // bg_19.
                            case 93666424:
                                if (!item.equals("bg_20")) {
                                    return;
                                }
                                break;
                            case 93666425:
                                if (!item.equals("bg_21")) {
                                    return;
                                }
                                break;
                            case 93666426:
                                if (!item.equals("bg_22")) {
                                    return;
                                }
                                break;
                            case 93666427:
                                if (!item.equals("bg_23")) {
                                    return;
                                }
                                break;
                            case 93666428:
                                if (!item.equals("bg_24")) {
                                    return;
                                }
                                break;
                            case 93666429:
                                if (!item.equals("bg_25")) {
                                    return;
                                }
                                break;
                            case 93666430:
                                if (!item.equals("bg_26")) {
                                    return;
                                }
                                break;
                            case 93666431:
                                if (!item.equals("bg_27")) {
                                    return;
                                }
                                break;
                            case 93666432:
                                if (!item.equals("bg_28")) {
                                    return;
                                }
                                break;
                            case 93666433:
                                if (!item.equals("bg_29")) {
                                    return;
                                }
                                break;
                            default:
                                switch (item.hashCode()) {
                                    // "bg_30" is 3021497·31 + 48 = 93666455, exactly 31 above
                                    // bg_20.
                                    case 93666455:
                                        if (!item.equals("bg_30")) {
                                            return;
                                        }
                                        break;
                                    case 93666456:
                                        if (!item.equals("bg_31")) {
                                            return;
                                        }
                                        break;
                                    case 93666457:
                                        if (!item.equals("bg_32")) {
                                            return;
                                        }
                                        break;
                                    case 93666458:
                                        if (!item.equals("bg_33")) {
                                            return;
                                        }
                                        break;
                                    case 93666459:
                                        if (!item.equals("bg_34")) {
                                            return;
                                        }
                                        break;
                                    case 93666460:
                                        if (!item.equals("bg_35")) {
                                            return;
                                        }
                                        break;
                                    case 93666461:
                                        if (!item.equals("bg_36")) {
                                            return;
                                        }
                                        break;
                                    case 93666462:
                                        if (!item.equals("bg_37")) {
                                            return;
                                        }
                                        break;
                                    case 93666463:
                                        if (!item.equals("bg_38")) {
                                            return;
                                        }
                                        break;
                                    case 93666464:
                                        if (!item.equals("bg_39")) {
                                            return;
                                        }
                                        break;
                                    default:
                                        switch (item.hashCode()) {
                                            // "bg_40" is 3021498·31 + 48 = 93666486, again 31
                                            // above the start of the previous block.
                                            case 93666486:
                                                if (!item.equals("bg_40")) {
                                                    return;
                                                }
                                                break;
                                            case 93666487:
                                                if (!item.equals("bg_41")) {
                                                    return;
                                                }
                                                break;
                                            case 93666488:
                                                if (!item.equals("bg_42")) {
                                                    return;
                                                }
                                                break;
                                            case 93666489:
                                                if (!item.equals("bg_43")) {
                                                    return;
                                                }
                                                break;
                                            case 93666490:
                                                if (!item.equals("bg_44")) {
                                                    return;
                                                }
                                                break;
                                            case 93666491:
                                                if (!item.equals("bg_45")) {
                                                    return;
                                                }
                                                break;
                                            case 93666492:
                                                if (!item.equals("bg_46")) {
                                                    return;
                                                }
                                                break;
                                            case 93666493:
                                                if (!item.equals("bg_47")) {
                                                    return;
                                                }
                                                break;
                                            case 93666494:
                                                if (!item.equals("bg_48")) {
                                                    return;
                                                }
                                                break;
                                            case 93666495:
                                                if (!item.equals("bg_49")) {
                                                    return;
                                                }
                                                break;
                                            default:
                                                switch (item.hashCode()) {
                                                    // The fifties hold only four names, from bg_50 at
                                                    // 93666517 up to bg_53 at 93666520.
                                                    case 93666517:
                                                        if (!item.equals("bg_50")) {
                                                            return;
                                                        }
                                                        break;
                                                    case 93666518:
                                                        if (!item.equals("bg_51")) {
                                                            return;
                                                        }
                                                        break;
                                                    case 93666519:
                                                        if (!item.equals("bg_52")) {
                                                            return;
                                                        }
                                                        break;
                                                    case 93666520:
                                                        if (!item.equals("bg_53")) {
                                                            return;
                                                        }
                                                        break;
                                                    // Names past bg_53, or strings with no matching
                                                    // hash, return here.
                                                    default:
                                                        return;
                                                }
                                        }
                                }
                        }
                }
        }
        // bg_1 .. bg_53 are drawable resources named after the item
        int identifier = this.getContext().getResources().getIdentifier(item, "drawable", this.getContext().getPackageName());
        // No null check here, unlike refresh: weatherView must be set for every accepted bg_N
        // name.
        WeatherStyleView weatherView = this.weatherView;
        // getIdentifier returns 0 for a missing name, and getDrawable(0) throws
        // Resources.NotFoundException, so every bg_N accepted above must exist as a drawable.
        Drawable drawable = this.getContext().getResources().getDrawable(identifier, null);
        // Converted with the same arguments as the bg_photo path, so every background reaches the
        // inner view as a bitmap made the same way.
        weatherView.setBgItem(BitmapUtils.drawableToBitmap(drawable, 0, 0, 7));
        int weatherId = this.weatherId;
        // Only weather ids 3 and 10 also receive the item name.
        if (weatherId == 3 || weatherId == 10) {
            // Called after setBgItem, so for these ids the inner view gets the bitmap first and
            // then the string that produced it, e.g. "bg_7" when weatherId is 10.
            this.weatherView.setItemStr(item);
        }

    }

    /**
     * Photo paths are dropped; the only photo background here is the fixed drawable that setBgItem
     * chooses for "bg_photo".
     */
    @Override
    public void setPhotoPath(@NonNull String photoPath) {
    }

    @Override
    public void setSelectedPhotoPath(@NonNull String path) {
    }

    /**
     * Accepts null and ignores it, so no config bean ever reaches the inner view.
     */
    @Override
    public void setWidgetCfgBean(@Nullable WidgetCfgBean widgetCfgBean) {
    }

    /**
     * The list is neither stored nor forwarded.
     */
    @Override
    public void setIcons(@NonNull ArrayList<ComponentName> icons) {
    }

    @Override
    public void setRemainDays(int days) {
    }

    @Override
    public void setFontScan(int scan) {
    }

    @Override
    public void setEditConfig(@NonNull EditConfig editConfig) {
    }

    @Override
    public void setDate(@NonNull String date) {
    }

    @Override
    public void setFontColor(int colorIndex) {
        // A negative index leaves the color unchanged. Any other index must be inside the colors
        // list.
        if (colorIndex > -1) {
            // Each list element is cast to Number and unboxed, so the list must hold numeric
            // entries; index 0, for example, forwards the int value of the first element.
            int color = ((Number) FontColorSectionView.colors.get(colorIndex)).intValue();
            // No null check on weatherView here, unlike refresh.
            this.weatherView.setFontColor(color);
        }

    }

    @Override
    public void setLamination(@NonNull String item) {
    }

    @Override
    public void setIconCount(int count) {
    }

    @Override
    public void setTitle(@NonNull String title) {
    }

    /**
     * Transparency levels are not forwarded; the only way this class clears the background is
     * setBgItem("bg_transparent").
     */
    @Override
    public void setTransparency(int transparency) {
    }

    @Override
    public void setBorder(@NonNull String item) {
    }

    @Override
    public void setIconCountSmall(int count) {
    }

    /**
     * Slot events change nothing here; the widget keeps its weatherId and its inner view.
     */
    @Override
    public final void onSlotChanged(int slotId) {
    }

    @Override
    public final void onSlotRemoved(int slotId) {
    }


    /**
     * Passes the theme number through unchanged; this method calls only setTheme, not loadWeather,
     * so it starts no reload of its own.
     */
    @Override
    public final void setTheme(int theme, @Nullable Object extra) {
        // The object argument is ignored, and weatherView must be non-null here.
        this.weatherView.setTheme(theme);
    }
}

/*
 * Chooses one of ten fixed accent colours according to the day of the year. The chosen colour is
 * converted to HSL, its lightness is raised and kept within bounds, and it is converted back to a
 * colour int.
 */
package unnamed;

import java.util.Calendar;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public abstract class DailyAccentColors {
    public static final List palette = CollectionsKt.listOf(
        Integer.valueOf(-12417548), Integer.valueOf(-13326253), Integer.valueOf(-1424587),
        Integer.valueOf(-279547), Integer.valueOf(-10011977), Integer.valueOf(-16728876),
        Integer.valueOf(-43230), Integer.valueOf(-10453621), Integer.valueOf(-6543440),
        Integer.valueOf(-12627531)
    );

    public static int todayColor() {
        // DAY_OF_YEAR is 1 to 366, so the colour steps through the ten entries once per
        // day. For example, day 45 uses index 5.
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        List palette = DailyAccentColors.palette;
        ColorSwatch swatch = IconFilter.colorToHsl(((Number) palette.get(dayOfYear % palette.size())).intValue());
        // Lightness goes up by 10 and is clamped to 15–85. For example, 80 becomes 90 and is then
        // clamped to 85, and 2 becomes 12 and is then raised to 15.
        float lightness = RangesKt.coerceIn(swatch.lightness + 10.0F, 15.0F, 85.0F);
        float saturation = swatch.saturation;
        return AppUtils.hslToColor(swatch.hue, saturation, lightness);
    }
}

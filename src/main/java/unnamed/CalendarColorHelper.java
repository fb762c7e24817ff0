/*
 * Turns colors and calendar data into display values through three independent static paths that
 * share no state. formatColors maps each color int to a describeColor line and joins the lines
 * under a caller-supplied header. loadCalendarEvents queries the calendar provider, and for a
 * matching Build.BRAND a second events provider, for events touching a given day. It turns at most
 * five rows into sorted KeyedEntry items with optional "HH:mm - HH:mm" labels. pickSeedColors
 * scores wallpaper colors by chroma and by how much population sits near their hue, then picks up
 * to four whose hues lie far enough apart.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.android.wallpaper.util.WallpaperColorWrap;
import com.norsalix.launcher.cool.R;
import com.dalnorio.lib.calendar.CalendarWidgetView;
import com.dalnorio.lib.calendar.service.CalendarEventWidgetService;

import java.util.Collections;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class CalendarColorHelper {
    @NotNull
    public static String formatColors(@NotNull String str, @NotNull List<Integer> list) {
        ArrayList arrayList = new ArrayList(CollectionsKt.h(list));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(describeColor(((Number) it.next()).intValue()));
        }
        return PathUtils.join(str, "\n", CollectionsKt.s(arrayList, "\n", null, null, new ColorFormatter(2), 30));
    }

    @NotNull
    public static ArrayList loadCalendarEvents(@NotNull Context context, long j) {
        int i = CalendarEventWidgetService.DEFAULT_VALUE;
        String string;
        ArrayList arrayList = new ArrayList();
        Cursor query = null;
        Cursor query2 = null;
        try {
            ArrayList arrayList2 = new ArrayList();
            // Selection args in order: rows whose rrule differs from "0", or rows that start at or
            // after j and end by j + 24 hours.
            String[] strArr = {"0", String.valueOf(j), String.valueOf(j + 86400000)};
            Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            instance.set(11, 8);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 0);
            String[] strArr2 = new String[]{"title", "calendar_color", "dtstart", "dtend", "rrule", "duration"};
            // With FeatureFlags.supportsQueryArgs the selection, args and title sort go in a
            // Bundle for the Bundle-based query overload; otherwise the string-selection overload
            // receives the same values.
            if (FeatureFlags.supportsQueryArgs) {
                ContentResolver contentResolver = context.getContentResolver();
                Bundle bundle = new Bundle();
                bundle.putString("android:query-arg-sql-selection", "rrule != ? or (dtstart >= ? and dtend <= ? )");
                bundle.putStringArray("android:query-arg-sql-selection-args", strArr);
                bundle.putString("android:query-arg-sql-sort-order", "title");
                query = contentResolver.query(CalendarContract.Events.CONTENT_URI.buildUpon().build(), strArr2, bundle, null);
                // When the Build.BRAND check passes, a second events provider is queried with the
                // same projection and Bundle; its rows only fill slots left over after the main
                // cursor.
                if (StringsKt.t("realme", Build.BRAND)) {
                    query2 = contentResolver.query(Uri.parse("content://com.coloros.calendar/events").buildUpon().build(), strArr2, bundle, null);
                }
            } else {
                query = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, strArr2, "rrule != ? or (dtstart >= ? and dtend <= ? )", strArr, "title");
            }
            if (query != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                while (query.moveToNext()) {
                    // Column indexes follow strArr2: 0 title, 1 calendar_color, 2 dtstart, 3
                    // dtend, 4 rrule, 5 duration.
                    String string2 = query.getString(0);
                    String string3 = query.getString(1);
                    long j2 = query.getLong(2);
                    long j3 = query.getLong(3);
                    String string4 = query.getString(4);
                    string = query.getString(5);
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);
                    simpleDateFormat2.format(new Date(j2));
                    // Rows with an empty title are skipped and do not count toward the five-entry
                    // cap.
                    if (!TextUtils.isEmpty(string2)) {
                        String string5 = null;
                        if (TextUtils.isEmpty(string4)) {
                            // Non-recurring rows get a time label only if they start after j, are
                            // not zero-length and are not exactly 24 hours long; otherwise the
                            // label stays null. Example: with j at local midnight, start j + 9h
                            // and end j + 10h gives "09:00 - 10:00", while a 24-hour row keeps
                            // null.
                            if (!(j2 <= j || j2 == j3 || j3 - j2 == 86400000)) {
                                string5 = simpleDateFormat.format(new Date(j2)) + " - " + simpleDateFormat.format(new Date(j3));
                            }
                        } else {
                            try {
                                // Recurring rows expand the rule from the original dtstart,
                                // advance it to j and take the current occurrence as the start.
                                // Rows with no occurrence, or whose occurrence falls before j or
                                // after the computed day end, are skipped.
                                RecurrenceIterator parse = new RecurrenceParser(string4).parse(new Moment(j2));
                                parse.seekTo(j);
                                if (parse.hasOccurrence()) {
                                    j2 = parse.current().getMillis();
                                    Date date = new Date(j);
                                    date.setHours(0);
                                    // The day end is j with its hour set to 0, plus 24 hours; only
                                    // the hour field is changed, so the minutes and seconds of j
                                    // carry over.
                                    long time = date.getTime() + 86400000;
                                    if (j2 < j || j2 > time) {
                                        continue;
                                    }
                                    // The end is the duration in seconds times 1000, so 1800 s
                                    // puts it 30 minutes after the occurrence. With no duration
                                    // the label stays null, but the entry is still added.
                                    if (!TextUtils.isEmpty(string)) {
                                        long e = CalendarWidgetView.parseDurationSeconds(string) * 1000L;
                                        j3 = j2 + e;
                                        string5 = simpleDateFormat.format(new Date(j2)) + " - " + simpleDateFormat.format(new Date(j3));
                                    }
                                } else {
                                    continue;
                                }
                            } catch (ParseException unused) {
                                continue;
                            }
                        }
                        // Each entry carries the title, time label, color string and start millis;
                        // reaching five entries stops reading this cursor.
                        arrayList2.add(new KeyedEntry(string2, string5, string3, j2));
                        if (arrayList2.size() >= 5) {
                            break;
                        }
                    }
                }
                query.close();
            }
            if (query2 != null) {
                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                // The second cursor is read only while fewer than five entries exist, so the
                // combined list never exceeds five.
                while (arrayList2.size() < 5 && query2.moveToNext()) {
                    String string6 = query2.getString(0);
                    String string7 = query2.getString(1);
                    long j4 = query2.getLong(2);
                    long j5 = query2.getLong(3);
                    String string8 = query2.getString(4);
                    string = query2.getString(5);
                    SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);
                    if (!TextUtils.isEmpty(string6)) {
                        String string9 = null;
                        if (TextUtils.isEmpty(string8)) {
                            if (!(j4 <= j || j4 == j5 || j5 - j4 == 86400000)) {
                                string9 = simpleDateFormat3.format(new Date(j4)) + " - " + simpleDateFormat3.format(new Date(j5));
                            }
                        } else {
                            try {
                                RecurrenceIterator parse2 = new RecurrenceParser(string8).parse(new Moment(j4));
                                parse2.seekTo(j);
                                if (!parse2.hasOccurrence()) {
                                    continue;
                                } else {
                                    j4 = parse2.current().getMillis();
                                    Date date2 = new Date(j);
                                    date2.setHours(0);
                                    long time2 = date2.getTime() + 86400000;
                                    if (j4 < j || j4 > time2) {
                                        continue;
                                    }
                                    if (!TextUtils.isEmpty(string)) {
                                        long e2 = CalendarWidgetView.parseDurationSeconds(string) * 1000L;
                                        j5 = j4 + e2;
                                        string9 = simpleDateFormat3.format(new Date(j4)) + " - " + simpleDateFormat3.format(new Date(j5));
                                    }
                                }
                            } catch (ParseException unused2) {
                                continue;
                            }
                        }
                        arrayList2.add(new KeyedEntry(string6, string9, string7, j4));
                        if (arrayList2.size() >= 5) {
                            break;
                        }
                    }
                }
                query2.close();
            }
            // An empty result becomes a single placeholder entry holding the no-events string, so
            // a run without an exception returns at least one item.
            if (arrayList2.size() == 0) {
                arrayList2.add(new KeyedEntry(context.getResources().getString(R.string.calendar_no_events_today)));
            }
            EventSortKeyExtractor sortKeyExtractor = new EventSortKeyExtractor(0);
            // Output order comes from EventComparator over keys from EventSortKeyExtractor(0), not
            // from the query's title order.
            CollectionsKt.sortWith(arrayList2, new EventComparator(sortKeyExtractor));
            synchronized (arrayList) {
                arrayList.clear();
                arrayList.addAll(arrayList2);
            }
        } catch (Exception unused3) {
            // The close calls in the normal path are skipped when an exception interrupts reading,
            // so the cursors are closed here as well.
            if (query != null) {
                query.close();
            }
            if (query2 != null) {
                query2.close();
            }
        }
        return arrayList;
    }

    /**
     * Returns up to four seed color ints from wallpaper data. With no population counts it keeps
     * the chromatic main colors; otherwise it ranks populated colors by score and picks
     * hue-separated ones. When nothing qualifies, the list holds only fallbackColor. A null return
     * happens only when the reduce step finds no first element.
     */
    public static List pickSeedColors(WallpaperColorWrap wrap) {
        Integer fallbackColor = -14979341;
        Map map = Collections.unmodifiableMap(wrap.allColors);
        Iterable iterable = Collections.unmodifiableList(wrap.mainColors);
        List list = Collections.unmodifiableList(wrap.mainColorInts);
        // Total population of all wallpaper colors
        double total;
        // An empty map gives a total of 0, which takes the no-population branch below.
        if (map.values().isEmpty()) {
            total = 0.0;
        } else {
            Iterator iterator = map.values().iterator();
            if (!iterator.hasNext()) {
                CollectionErrors.reportError("Empty collection can't be reduced.");
                return null;
            }
            Object sum = iterator.next();
            while (iterator.hasNext()) {
                Integer value = (Integer) iterator.next();
                int intValue = (Integer) sum;
                sum = value.intValue() + intValue;
            }
            total = ((Number) sum).intValue();
        }
        boolean noPopulation = total == 0.0;
        if (noPopulation) {
            // Without population data, keep the distinct main colors that are chromatic enough
            List result;
            // SdkVersion.supportsColorObjects decides between converting the Color objects in
            // mainColors with toArgb and using mainColorInts directly; both paths keep entries
            // whose chroma is at least 5.
            if (SdkVersion.supportsColorObjects()) {
                ArrayList argbColors = new ArrayList(CollectionsKt.h(iterable));
                for (Color color : (Iterable<Color>) iterable) {
                    argbColors.add(Integer.valueOf(color.toArgb()));
                }
                Iterable distinct = CollectionsKt.i(argbColors);
                ArrayList chromatic = new ArrayList();
                for (Object o : distinct) {
                    if (in.a(((Number) o).intValue()).b >= 5.0F) {
                        chromatic.add(o);
                    }
                }
                result = CollectionsKt.toList(chromatic);
            } else {
                Iterable distinct = CollectionsKt.i(list);
                ArrayList chromatic = new ArrayList();
                for (Object o : distinct) {
                    Integer color = (Integer) o;
                    if (in.a(color).b >= 5.0F) {
                        chromatic.add(o);
                    }
                }
                result = CollectionsKt.toList(chromatic);
            }
            return result.isEmpty() ? CollectionsKt.listOf(fallbackColor) : result;
        }
        LinkedHashMap proportions = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // A proportion is a color's count over the total, so 30 out of 120 gives 0.25.
            proportions.put(entry.getKey(), ((Number) entry.getValue()).intValue() / total);
        }
        LinkedHashMap hctByColor = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            hctByColor.put(key, in.a(((Number) entry.getKey()).intValue()));
        }
        // One slot per whole degree from 0 to 359, each starting at 0.
        ArrayList hueSlots = new ArrayList(360);
        for (int i = 0; i < 360; i++) {
            hueSlots.add(Double.valueOf(0.0));
        }
        List hueProportions = CollectionsKt.toMutableList(hueSlots);
        for (Map.Entry entry : (Set<Map.Entry>) proportions.entrySet()) {
            double proportion = ((Number) proportions.get(entry.getKey())).doubleValue();
            in hct = (in) hctByColor.get(entry.getKey());
            // Rounding and then taking mod 360 keeps the index in range, so 359.6 rounds to 360
            // and lands in slot 0. Colors with chroma of 5 or less add nothing to their slot.
            int hue = MathKt.roundToInt(hct.a) % 360;
            if (hct.b <= 5.0F) {
                continue;
            }
            hueProportions.set(hue, ((Number) hueProportions.get(hue)).doubleValue() + proportion);
        }
        // Sum of the hue proportions within 15 degrees of each color's hue
        LinkedHashMap hueExcitement = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            int hue = MathKt.roundToInt(((in) hctByColor.get(entry.getKey())).a);
            int start = hue - 15;
            int end = hue + 15;
            double sum = 0.0;
            for (int h = start; h <= end; h++) {
                // The window wraps around the circle: h = -5 reads slot 355 and h = 370 reads slot
                // 10, so a hue of 5 sums slots 350 to 359 and 0 to 20.
                int index = h < 0 ? h % 360 + 360 : h >= 360 ? h % 360 : h;
                sum = ((Number) hueProportions.get(index)).doubleValue() + sum;
            }
            hueExcitement.put(key, sum);
        }
        Map filtered = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) hctByColor.entrySet()) {
            in hct = (in) entry.getValue();
            double excitement = ((Number) hueExcitement.get(entry.getKey())).doubleValue();
            // A color survives only with chroma of at least 5 and more than 1% of the population
            // within 15 degrees of its hue.
            if (hct.b >= 5.0F && (noPopulation || excitement > 0.01)) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        LinkedHashMap scores = new LinkedHashMap(MapsKt.mapCapacity(filtered.size()));
        for (Map.Entry entry : (Set<Map.Entry>) filtered.entrySet()) {
            Object key = entry.getKey();
            in hct = (in) entry.getValue();
            // The score is the nearby proportion times 70, plus the gap from chroma 48 weighted
            // 0.1 below 48 and 0.3 at or above. Example: excitement 0.2 with chroma 60 gives 14 +
            // 12 * 0.3 = 17.6, while chroma 30 gives 14 - 1.8 = 12.2.
            double proportionScore = ((Number) hueExcitement.get(entry.getKey())).doubleValue() * 70.0;
            float chroma = hct.b;
            double chromaDelta;
            double weight;
            if (chroma < 48.0F) {
                chromaDelta = chroma - 48.0F;
                weight = 0.1;
            } else {
                chromaDelta = chroma - 48.0F;
                weight = 0.3;
            }
            scores.put(key, chromaDelta * weight + proportionScore);
        }
        List sortedEntries = CollectionsKt.toMutableList(scores.entrySet());
        if (sortedEntries.size() > 1) {
            // Entries are ordered by EntrySorter(9) before picking, so earlier entries win
            // whenever two hues collide.
            CollectionsKt.sortWith(sortedEntries, new EntrySorter(9));
        }
        // Pick up to four colors whose hues are far enough apart, relaxing the distance from 90 down to 15 degrees
        ArrayList chosen = new ArrayList();
        // Each pass restarts from an empty set with a minimum distance one degree smaller, until
        // 15 has been tried.
        int minHueDistance = 90;
        while (true) {
            chosen.clear();
            for (Object o : sortedEntries) {
                Integer key = (Integer) ((Map.Entry) o).getKey();
                boolean tooClose = false;
                for (Object picked : chosen) {
                    float hue = ((in) hctByColor.get(key)).a;
                    float pickedHue = ((in) hctByColor.get(((Number) picked).intValue())).a;
                    // This is circular hue distance: hues 350 and 10 give 180 - |340 - 180| = 20,
                    // so they count as too close at any minimum above 20.
                    if (180.0F - Math.abs(Math.abs(hue - pickedHue) - 180.0F) < minHueDistance) {
                        tooClose = true;
                        break;
                    }
                }
                if (tooClose) {
                    continue;
                }
                chosen.add(key);
                // The search stops as soon as four colors fit the current distance.
                if (chosen.size() >= 4) {
                    return chosen;
                }
            }
            // After the 15-degree pass any partial set is returned, and an empty set is replaced
            // by the fallback color.
            if (minHueDistance == 15) {
                if (chosen.isEmpty()) {
                    chosen.add(fallbackColor);
                }
                return chosen;
            }
            minHueDistance--;
        }
    }

    /**
     * Builds "H<hue>C<chroma>T<tone> = #RRGGBB". The tone comes from linearized RGB dotted with
     * the middle matrix row, divided by 100, then run through the CIE lightness curve: 903.2963 *
     * Y below 0.008856452, otherwise 116 * cbrt(Y) - 16. For example, Y = 0.5 gives about 76.
     */
    public static String describeColor(int i) {
        in fromInt = in.a(i);
        String hue = StringUtils.withPrefix("H", StringsKt.y(String.valueOf(MathKt.roundToInt(fromInt.a))));
        String chroma = StringUtils.withPrefix("C", StringsKt.y(String.valueOf(MathKt.roundToInt(fromInt.b))));
        float red = ArrayHelper.linearize(Color.red(i));
        float green = ArrayHelper.linearize(Color.green(i));
        float blue = ArrayHelper.linearize(Color.blue(i));
        // Relative luminance Y from the second row of the conversion matrix
        double[] row = ArrayHelper.matrix[1];
        double d = red * row[0];
        double d1 = green * row[1] + d;
        float luminance = (float) (blue * row[2] + d1) / 100.0F;
        String withPrefix = StringUtils.withPrefix("T",
                StringsKt.y(String.valueOf(MathKt.roundToInt(luminance <= 0.008856452F ? luminance * 903.2963F
                : (float) Math.cbrt(luminance) * 116.0F - 16.0F))));
        // Masking with 16777215 (0xFFFFFF) drops the alpha byte, so 0xFF3366CC prints as 3366CC.
        String hexString = Integer.toHexString(i & 16777215);
        String upperCase = StringsKt.z(6, hexString).toUpperCase(Locale.ROOT);
        return hue + chroma + withPrefix + " = #" + upperCase;
    }
}

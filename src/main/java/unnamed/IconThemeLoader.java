/*
 * Turns an icon theme into lookup tables and decoration drawables for app icons. setTheme picks
 * the theme package and an appfilter XML resource by name. It then points the context field at
 * that package so resource lookups resolve there, and fills drawableMap, prefixMap, drawableNames,
 * the back, upon and mask drawables and iconScale through loadDrawableXml and loadAppFilter.
 * loadAppFilter tries a pull parser over the XML resource and falls back to DOM parsing of an
 * appfilter.xml asset or raw file. The lookup methods only read those fields, so setTheme must run
 * before them, and applyMask cuts a mask out of a bitmap, including the tinted backs built for the
 * color theme.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.norsalix.launcher.theme.ColorThemeConfigActivity;

import java.util.Objects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class IconThemeLoader {

    public static Rect[] tmpRects = new Rect[]{ new Rect(), new Rect() };

    public static float scratchX = 0f;
    public static float scratchY = 0f;

    public static BitmapDrawable placeholderDrawable = null;

    /**
     * Scale factor for themed icons; it is 1 until a scale tag or the color-theme preference sets
     * it, and setTheme puts it back to 1 on each theme change.
     */
    public float iconScale = 1;
    public final Object lock = new Object();
    /**
     * Fixed at construction and decides the direction of drawableMap: true stores component string
     * to drawable name, false stores drawable name to component string. False also makes setTheme
     * read the drawable list before the filter.
     */
    public final boolean componentKeyed;

    // map from calendar component to its drawable prefix
    public HashMap prefixMap;

    /**
     * Stays null when the parser factory cannot be configured; only the DOM fallback in
     * loadAppFilter uses it.
     */
    public final DocumentBuilder xmlBuilder;

    /**
     * Created and loaded by setTheme only when the theme has an icon color JSON file.
     */
    public IconColorLoader colorLoader;
    public static final Paint paint = new Paint();

    public boolean useFallbackDrawables;

    static {
        // The shared static paint is set once to smooth, filter and dither bitmap drawing.
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

    }

    /**
     * Filled by loadDrawableXml in document order with plain drawable names, while each category
     * title is stored as "<>" followed by the title, so group headers sit among the names.
     */
    public ArrayList drawableNames = null;
    /**
     * Chosen for the color theme from the filter-type preference; null when that preference is not
     * 1, 2 or 3.
     */
    public BitmapStore iconFilter;

    /**
     * Becomes the theme package's context in setTheme, so every getResources() call in this class
     * resolves names against that package.
     */
    public Context context = null;
    /**
     * Back drawables in load order. Each loader fills the list only while it is null, so after
     * setTheme clears it the first source that supplies backs wins.
     */
    public ArrayList iconBacks = null;
    public ArrayList iconUpons = null;
    public Random random;
    /**
     * Mask drawable from the theme, used as a bitmap by applyMask; null when the theme gives none.
     */
    public Drawable iconMask = null;
    /**
     * Package in which drawable and XML identifiers are looked up: the launcher's own package for
     * built-in themes, otherwise the theme name itself.
     */
    public String packageName;
    /**
     * Keyed as componentKeyed decides; a later entry for the same key replaces the earlier one.
     */
    public HashMap drawableMap;
    public HashMap unusedMapU;
    public HashMap unusedMapV;

    /**
     * Set at the end of setTheme after the filter is read; the color-theme path returns before
     * reaching it.
     */
    public boolean loaded;

    public boolean hasIconColorFile;
    /**
     * Theme file name from DeviceUtils, passed to ThemeDrawableLoader when a drawable is missing
     * and fallbacks are on.
     */
    public String themeSuffix;
    /**
     * Last theme applied; setTheme compares against it and does nothing when the name is
     * unchanged.
     */
    public String themeName;

    /**
     * Builds the DOM builder once per loader; a configuration failure is swallowed and leaves
     * xmlBuilder null.
     */
    public IconThemeLoader(boolean componentKeyed) {
        new ArrayList();
        DocumentBuilder builder = null;
        try {
            builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) {
        }
        xmlBuilder = builder;
        this.componentKeyed = componentKeyed;
    }

    /**
     * Returns a new bitmap the size of the original, holding the original scaled into iconBounds.
     * For non-adaptive icons the whole mask is then stretched over the full bitmap with DST_OUT,
     * clearing the result where the mask is opaque and keeping it where the mask is transparent.
     * For example, a 192 by 192 icon with a 96 by 96 mask gets the mask drawn scaled up to 192 by
     * 192. Adaptive icons skip the cut and are only redrawn into the bounds.
     */
    public static Bitmap applyMask(Bitmap original, Bitmap bmpMask,
            Rect iconBounds, boolean isAdaptive) {
        // A missing or recycled mask returns the same original bitmap object, not a new one.
        if (bmpMask == null || bmpMask.isRecycled()) {
            return original;
        }

        final int w = original.getWidth();
        final int h = original.getHeight();
        final Bitmap bitmapInfoIcon = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmapInfoIcon);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        final Paint paint = new Paint();
        final int width = bmpMask.getWidth();
        final int height = bmpMask.getHeight();
        // The source rectangle is the whole original, so iconBounds decides where and at what size
        // the icon lands; bounds smaller than w by h leave a transparent border.
        canvas.drawBitmap(original, new Rect(0, 0, w, h), iconBounds, paint);
        if (!isAdaptive) {
            // cut the opaque area of the mask out of the icon
            final Rect dest = new Rect(0, 0, width, height);
            // DST_OUT needs an alpha channel in the destination to hold the cleared pixels.
            bitmapInfoIcon.setHasAlpha(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawBitmap(bmpMask, dest, new Rect(0, 0, w, h), paint);
        }
        return bitmapInfoIcon;
    }

    /**
     * Builds today's calendar icon name from the prefix stored for this component string plus the
     * day of the month, so prefix "cal" on the 7th gives "cal7". The name is returned only if the
     * theme package has a drawable of that name. It returns null when the drawable is absent or
     * the component has no prefix.
     */
    public final String getCalendarDrawableName(String component) {
        if (prefixMap != null) {
            String pkg = (String) prefixMap.get(component);
            if (pkg != null) {
                String date;
                try {
                    // If the calendar lookup fails the day falls back to 31, the last suffix the
                    // loaders register.
                    date = "" + Calendar.getInstance().get(Calendar.DATE);
                } catch(Exception e) {
                    date = "31";
                }
                String name = pkg + date;
                // getIdentifier returns 0 for an unknown name, so a positive value means the
                // drawable exists in the theme package.
                if (context.getResources().getIdentifier(name, "drawable", packageName) > 0) {
                    return name;
                }
            }
        }
        return null;
    }

    /**
     * Plain lookup in drawableMap, giving null before any filter has loaded or when the key is
     * absent. In component-keyed mode the key is a component string; otherwise it is a drawable
     * name and the result a component.
     */
    public final String getDrawableName(String component) {
        if (drawableMap == null) {
            return null;
        }
        return drawableMap.containsKey(component) ? (String) drawableMap.get(component) : null;
    }

    /**
     * Fills the maps and decorations from the named XML resource of the theme package. The maps
     * are created once and cleared on reuse, so entries from a previous theme go away. If
     * parseAppFilterXml throws, the same data is read with DOM instead. That fallback reads back,
     * upon and mask only where they are still null, and uses only the first iconback, iconupon,
     * iconmask, calendar and scale element.
     */
    public final void loadAppFilter(String appfilterXml) {
        if (drawableMap == null) {
            drawableMap = new HashMap(20);
        } else {
            drawableMap.clear();
        }
        if (prefixMap == null) {
            prefixMap = new HashMap(20);
        } else {
            prefixMap.clear();
        }
        try {
            // parseAppFilterXml handles its own parsing errors, so the fallback below runs only
            // when something escapes it, such as the XML resource lookup failing for a name that
            // does not resolve.
            parseAppFilterXml(appfilterXml);
        } catch (Exception e2) {
            // Opening assets/appfilter.xml comes first. The raw resource is reached when that
            // open throws.
            InputStream in = null;
            try {
                in = context.getAssets().open("appfilter.xml");
            } catch (Exception e7) {
                try {
                    in = context.getResources().openRawResource(context.getResources().getIdentifier("appfilter.xml", "raw", packageName));
                } catch (Exception e4) {}
            }
            // When neither source opened, the maps stay empty from the clears above and nothing
            // else changes.
            if (in == null) {
                return;
            }
            Element parent;
            try {
                parent = xmlBuilder.parse(in).getDocumentElement();
            } catch (Exception e) {
                // A parse failure after a source was opened leaves loadAppFilter as an unchecked
                // exception, and the finally block still closes the stream first.
                throw sneakyThrow(e);
            } finally {
                try {
                    in.close();
                } catch (IOException e3) {}
            }
            NodeList items = parent.getElementsByTagName("item");
            int i = 0;
            while (true) {
                if (i >= items.getLength()) {
                    break;
                }
                Element item = (Element) items.item(i);
                String componentId;
                String drawableName;
                componentId = item.getAttribute("component");
                drawableName = item.getAttribute("drawable");
                // This is the same key direction as the pull parser, so both paths produce maps
                // read the same way.
                if (componentKeyed) {
                    drawableMap.put(componentId, drawableName);
                } else {
                    drawableMap.put(drawableName, componentId);
                }
                i++;
            }
            NodeList calendars = parent.getElementsByTagName("calendar");
            if (calendars.getLength() > 0) {
                Element calendar = (Element) calendars.item(0);
                String component = calendar.getAttribute("component");
                String prefix = calendar.getAttribute("prefix");
                String drawable;
                // The prefix is stored under the component attribute string, which
                // getCalendarDrawableName and isCalendarComponent later look up.
                prefixMap.put(component, prefix);
                // one drawable per day of the month
                int day = 1;
                while (true) {
                    if (day > 31) {
                        break;
                    }
                    if (componentKeyed) {
                        // With a single key, each of the 31 puts replaces the last, so the
                        // component ends mapped to prefix followed by 31. The other branch adds 31
                        // separate keys, prefix1 through prefix31, each mapping back to the
                        // component.
                        drawableMap.put(component, prefix + day);
                    } else {
                        drawable = prefix + day;
                        drawableMap.put(drawable, component);
                    }
                    day++;
                }
            }
            NodeList iconbacks = parent.getElementsByTagName("iconback");
            // Skipped when backs already exist, keeping whatever an earlier load supplied.
            if (iconbacks.getLength() > 0 && this.iconBacks == null) {
                this.iconBacks = new ArrayList(4);
                PackageManager pm = context.getPackageManager();
                Resources res = null;
                try {
                    res = pm.getResourcesForApplication(packageName);
                } catch (PackageManager.NameNotFoundException e) {}
                Element iconback = (Element) iconbacks.item(0);
                NamedNodeMap map = iconback.getAttributes();
                int i4 = 0;
                while (i4 < map.getLength()) {
                    int j;
                    // Every attribute of the first iconback element is taken as a drawable name,
                    // whatever the attribute is called, so attributes img1 and img2 yield two
                    // backs in attribute order.
                    String key = iconback.getAttribute(map.item(i4).getNodeName());
                    int id = res.getIdentifier(key, "drawable", packageName);
                    Drawable drawable2 = null;
                    try {
                        drawable2 = res.getDrawable(id);
                    } catch (Resources.NotFoundException e5) {
                    }
                    // Names whose drawable cannot be found are left out, so the list can be
                    // shorter than the attribute count.
                    if (drawable2 != null) {
                        j = i4;
                        this.iconBacks.add(drawable2);
                    } else {
                        j = i4;
                    }
                    i4 = j + 1;
                }
            }
            NodeList iconupons = parent.getElementsByTagName("iconupon");
            if (iconupons.getLength() > 0 && this.iconUpons == null) {
                this.iconUpons = new ArrayList(4);
                PackageManager pm2 = context.getPackageManager();
                Resources res2 = null;
                try {
                    res2 = pm2.getResourcesForApplication(packageName);
                } catch (PackageManager.NameNotFoundException e6) {}
                Element iconupon = (Element) iconupons.item(0);
                NamedNodeMap uponAttributes = iconupon.getAttributes();
                // The same per-attribute rule as for iconback fills the upon list.
                for (int i5 = 0; i5 < uponAttributes.getLength(); i5++) {
                    int id2 = res2.getIdentifier(iconupon.getAttribute(uponAttributes.item(i5).getNodeName()), "drawable", packageName);
                    Drawable drawable3 = null;
                    try {
                        drawable3 = res2.getDrawable(id2);
                    } catch (Resources.NotFoundException e8) {
                    }
                    if (drawable3 != null) {
                        this.iconUpons.add(drawable3);
                    }
                }
            }
            NodeList iconmasks = parent.getElementsByTagName("iconmask");
            if (iconmasks.getLength() > 0 && this.iconMask == null) {
                PackageManager pm3 = context.getPackageManager();
                Resources res3 = null;
                try {
                    res3 = pm3.getResourcesForApplication(packageName);
                } catch (PackageManager.NameNotFoundException e9) {}
                Element iconmask = (Element) iconmasks.item(0);
                // Only the first attribute of the mask element is read.
                int id3 = res3.getIdentifier(iconmask.getAttribute(iconmask.getAttributes().item(0).getNodeName()), "drawable", packageName);
                Drawable iconMask2 = null;
                try {
                    iconMask2 = res3.getDrawable(id3);
                } catch (Resources.NotFoundException e10) {
                }
                // A missing drawable leaves iconMask null.
                this.iconMask = iconMask2;
            }
            // item(0) is null when no scale element exists, and the resulting exception is
            // swallowed, leaving iconScale unchanged. A value that is not a float is ignored the
            // same way.
            if (parent.getElementsByTagName("scale") != null) {
                try {
                    Element scale = (Element) parent.getElementsByTagName("scale").item(0);
                    this.iconScale = Float.parseFloat(scale.getAttribute(scale.getAttributes().item(0).getNodeName()));
                } catch (Exception e11) {
                }
            }
            return;
        }
    }

    /**
     * True only when a calendar prefix is stored under exactly the string form of this
     * ComponentName.
     */
    public final boolean isCalendarComponent(ComponentName cn) {
        return prefixMap != null && prefixMap.get(cn.toString()) != null;
    }

    /**
     * Walks the theme package's XML resource with a pull parser, acting only on start tags. The
     * tags item, iconback, iconupon, iconmask, scale and calendar feed the same fields as the DOM
     * fallback, and other tags are ignored. drawableMap and prefixMap must exist before the call,
     * which loadAppFilter ensures.
     */
    public final void parseAppFilterXml(String appfilterXml) {
        Drawable res4;
        int id;
        Resources res = context.getResources();
        // The identifier is resolved in packageName through the context field, so both must
        // already point at the theme package.
        XmlResourceParser xpp = context.getResources().getXml(res.getIdentifier(appfilterXml, "xml", packageName));
        int eventType;
        try {
            // Errors on the first step are printed and the method returns normally, so they do not
            // trigger loadAppFilter's DOM fallback.
            xpp.next();
            eventType = xpp.getEventType();
        } catch (XmlPullParserException e6) {
            e6.printStackTrace();
            xpp.close();
            return;
        } catch (IOException e7) {
            e7.printStackTrace();
            xpp.close();
            return;
        }
        // In XmlPullParser, event 1 is END_DOCUMENT, 2 below is START_TAG and 0 is START_DOCUMENT.
        while (eventType != 1) {
            // day restarts at 1 on every event and serves as the day counter for a calendar tag.
            int day = 1;
            try {
                String name = xpp.getName();
                if (eventType != 0 && eventType == 2) {
                    if (name != null) {
                        if (!name.equals("item")) {
                            res4 = null;
                            id = 0;
                            // A back name that resolves to nothing in the theme package is loaded
                            // from the theme file through ThemeDrawableLoader when fallbacks are
                            // on. Otherwise getDrawable fails for it and the entry is dropped.
                            if (name.equals("iconback")) {
                                if (this.iconBacks == null) {
                                    int N = xpp.getAttributeCount();
                                    this.iconBacks = new ArrayList(N);
                                    int i2 = 0;
                                    while (i2 < N) {
                                        String d = xpp.getAttributeValue(i2);
                                        id = res.getIdentifier(d, "drawable", packageName);
                                        // setTheme turns fallbacks on only in the branch that uses
                                        // the launcher's own default filter.
                                        if (id == 0 && this.useFallbackDrawables) {
                                            res4 = ThemeDrawableLoader.loadDrawable(d, this.themeSuffix);
                                        } else {
                                            try {
                                                res4 = res.getDrawable(id);
                                            } catch (Resources.NotFoundException e) {
                                                res4 = null;
                                            }
                                        }
                                        if (res4 != null) {
                                            this.iconBacks.add(res4);
                                        }
                                        i2++;
                                    }
                                }
                            } else if (name.equals("iconupon")) {
                                if (this.iconUpons == null) {
                                    int N2 = xpp.getAttributeCount();
                                    this.iconUpons = new ArrayList(N2);
                                    int i3 = 0;
                                    while (i3 < N2) {
                                        String d2 = xpp.getAttributeValue(i3);
                                        id = res.getIdentifier(d2, "drawable", packageName);
                                        if (id == 0 && this.useFallbackDrawables) {
                                            res4 = ThemeDrawableLoader.loadDrawable(d2, this.themeSuffix);
                                        } else {
                                            try {
                                                res4 = res.getDrawable(id);
                                            } catch (Resources.NotFoundException e2) {
                                                res4 = null;
                                            }
                                        }
                                        if (res4 != null) {
                                            this.iconUpons.add(res4);
                                        }
                                        i3++;
                                    }
                                }
                            } else if (name.equals("iconmask")) {
                                // Once a mask is set, later iconmask tags are ignored.
                                if (this.iconMask == null) {
                                    String d3 = xpp.getAttributeValue(0);
                                    id = res.getIdentifier(d3, "drawable", packageName);
                                    if (id == 0 && this.useFallbackDrawables) {
                                        this.iconMask = ThemeDrawableLoader.loadDrawable(d3, this.themeSuffix);
                                    } else {
                                        Drawable iconMask2 = null;
                                        try {
                                            iconMask2 = res.getDrawable(id);
                                        } catch (Resources.NotFoundException e3) {
                                        }
                                        this.iconMask = iconMask2;
                                    }
                                }
                            } else if (name.equals("scale")) {
                                // Unlike back, upon and mask, each scale tag overwrites the
                                // previous value, and an unparsable value keeps the last good one.
                                String s = xpp.getAttributeValue(0);
                                try {
                                    this.iconScale = Float.parseFloat(s);
                                } catch (Exception e4) {
                                }
                            } else if (name.equals("calendar")) {
                                // Attributes are read by name with no namespace.
                                String componentId = xpp.getAttributeValue(null, "component");
                                String prefix = xpp.getAttributeValue(null, "prefix");
                                this.prefixMap.put(componentId, prefix);
                                // one drawable per day of the month
                                while (true) {
                                    if (day > 31) {
                                        break;
                                    }
                                    if (this.componentKeyed) {
                                        this.drawableMap.put(componentId, prefix + day);
                                    } else {
                                        this.drawableMap.put(prefix + day, componentId);
                                    }
                                    day++;
                                }
                            }
                        } else {
                            // A missing attribute gives null from getAttributeValue, and HashMap
                            // accepts null as key or value.
                            String componentId2 = xpp.getAttributeValue(null, "component");
                            String drawableName = xpp.getAttributeValue(null, "drawable");
                            if (this.componentKeyed) {
                                this.drawableMap.put(componentId2, drawableName);
                            } else {
                                this.drawableMap.put(drawableName, componentId2);
                            }
                        }
                    }
                }
                // An exception anywhere in a step is swallowed and the parser moves on. If next()
                // itself keeps failing, parsing stops.
                eventType = xpp.next();
            } catch (Exception e5) {
                try {
                    eventType = xpp.next();
                } catch (Exception e8) {
                    break;
                }
            }
        }
        // Both the normal end and the break lead here, so the parser is released either way.
        xpp.close();
    }

    /**
     * Reads an XML resource named "drawable" from the theme package into drawableNames, which
     * setTheme must have created. Items contribute their drawable attribute and categories their
     * title.
     */
    public final void loadDrawableXml() {
        XmlResourceParser xpp = context.getResources().getXml(context.getResources().getIdentifier("drawable", "xml", packageName));
        int eventType;
        try {
            // As in parseAppFilterXml, errors here print and return, leaving drawableNames as it
            // was; setTheme then goes on to loadAppFilter when the list is empty.
            xpp.next();
            eventType = xpp.getEventType();
        } catch (XmlPullParserException e2) {
            e2.printStackTrace();
            xpp.close();
            return;
        } catch (IOException e3) {
            e3.printStackTrace();
            xpp.close();
            return;
        }
        while (eventType != 1) {
            try {
                String name = xpp.getName();
                if (eventType != 0 && eventType == 2) {
                    if (name != null) {
                        if (name.equals("item")) {
                            String drawableName = xpp.getAttributeValue(null, "drawable");
                            this.drawableNames.add(drawableName);
                        } else {
                            if (name.equals("category")) {
                                String categoryName = xpp.getAttributeValue(null, "title");
                                // The "<>" prefix marks a category header, so title Social becomes
                                // "<>Social" and can be told apart from drawable names.
                                this.drawableNames.add("<>" + categoryName);
                            }
                        }
                    }
                }
                eventType = xpp.next();
            } catch (Exception e) {
            }
        }
        xpp.close();
    }

    /**
     * Applies a theme once per distinct name. It clears back, upon, mask, scale and fallback
     * state, chooses the package and filter resource, switches the context, then loads the filter.
     * Calling again with the same name does nothing, so a reload needs a different name in
     * between.
     */
    public final void setTheme(Context context, String themeName) {
        if (!TextUtils.equals(this.themeName, themeName)) {
            this.themeName = themeName;
            this.iconBacks = null;
            this.iconUpons = null;
            this.iconMask = null;
            this.iconScale = 1;
            this.useFallbackDrawables = false;
            // The theme file name is also used below to find the icon color JSON.
            this.themeSuffix = DeviceUtils.getThemeFileName(context);
            // Default filter kept when a theme has an icon color file; replaced by the theme's own
            // filter otherwise.
            String appfilterToLoad = "appfilter_android_wallpaper_adapter";
            String appfilterXml;
            // This branch takes installed icon packs and the built-in names listed, except the one
            // excluded by the first test. Every other name, including a pack that is not
            // installed, goes to the final else and uses the launcher's default filter with
            // fallbacks on.
            if (!themeName.equalsIgnoreCase("com.norsalix.launcher.androidL") && (ListUtils.isIconPackInstalled(context, themeName) || themeName.equals("com.norsalix.launcher.androidS10") || themeName.equals("com.norsalix.launcher.rounded.squre") || themeName.equals("com.norsalix.launcher.squre") || themeName.equals("native") || themeName.equals("com.norsalix.launcher.androidS8") || themeName.equals("com.norsalix.launcher.androidS8.unity") || themeName.equals("com.norsalix.launcher.androidN_1") || TextUtils.equals(themeName, "com.welrovan.theme.wallpaper_adapter") || themeName.equalsIgnoreCase("com.norsalix.launcher.colortheme"))) {
                // Built-in themes use the launcher's own package and each select their own
                // appfilter resource; the two S8 names share one.
                if (themeName.equalsIgnoreCase("com.norsalix.launcher.squre")) {
                    this.packageName = context.getPackageName();
                    appfilterXml = "appfilter_android_square";
                } else if (themeName.equalsIgnoreCase("com.norsalix.launcher.rounded.squre")) {
                    this.packageName = context.getPackageName();
                    appfilterXml = "appfilter_android_rs";
                } else if (themeName.equalsIgnoreCase("com.norsalix.launcher.androidS10")) {
                    this.packageName = context.getPackageName();
                    appfilterXml = "appfilter_android_s10";
                } else if (themeName.equalsIgnoreCase("com.norsalix.launcher.androidN_1")) {
                    this.packageName = context.getPackageName();
                    appfilterXml = "appfilter_android_n_1";
                } else if (themeName.equalsIgnoreCase("com.norsalix.launcher.androidS8") || themeName.equalsIgnoreCase("com.norsalix.launcher.androidS8.unity")) {
                    this.packageName = context.getPackageName();
                    appfilterXml = "appfilter_android_s8";
                } else if (TextUtils.equals(themeName, "com.welrovan.theme.wallpaper_adapter")) {
                    this.packageName = context.getPackageName();
                    appfilterXml = "appfilter_android_wallpaper_adapter";
                } else if (themeName.equalsIgnoreCase("com.norsalix.launcher.colortheme")) {
                    this.packageName = context.getPackageName();
                    this.context = context;
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                    // Default scale is 0.85 when the preference is unset.
                    this.iconScale = sp.getFloat("pref_color_app_icon_scale", 0.85f);
                    this.iconBacks = new ArrayList(10);
                    this.iconUpons = new ArrayList(10);
                    Resources res = this.context.getResources();
                    // The preference is a string parsed to int: 1 gives PlainIconFilter, 2
                    // BitmapEffectFilter, 3 TintIconFilter, and any other value no filter.
                    int filterType = MathUtils.getStringPrefAsInt(this.context, "pref_color_theme_filter", "0");
                    this.iconFilter = filterType != 1 ? (filterType == 2 ? new BitmapEffectFilter() : (filterType != 3 ? null : new TintIconFilter())) : new PlainIconFilter();
                    BitmapStore bitmapStore = this.iconFilter;
                    if (bitmapStore instanceof TintIconFilter) {
                        TintIconFilter tintIconFilter = (TintIconFilter) bitmapStore;
                        // A tint filter starts from level and shift 0 each time the color theme is
                        // applied.
                        tintIconFilter.tintLevel = 0;
                        tintIconFilter.tintShift = 0;
                    }
                    // "none" means unset, here and for the below and upon preferences. When the
                    // mask is "none", iconMask stays null.
                    String iconUponResName = sp.getString("pref_color_theme_mask", "none");
                    if (!TextUtils.equals(iconUponResName, "none")) {
                        this.iconMask = this.context.getResources().getDrawable(res.getIdentifier(iconUponResName, "drawable", this.packageName));
                    }
                    // The default -1 has every ARGB bit set, opaque white, which under MULTIPLY
                    // leaves the back's colors unchanged.
                    int iconColor = sp.getInt("pref_color_theme_color", -1);
                    boolean randomlyColors = sp.getBoolean("pref_color_theme_color_random", false);
                    if (randomlyColors) {
                        // Random mode starts at preset 0 and moves to the next preset after each
                        // back.
                        iconColor = ColorThemeConfigActivity.presetColors[0];
                    }
                    String iconUponResName2 = sp.getString("pref_color_theme_below", "none");
                    if (!TextUtils.equals(iconUponResName2, "none")) {
                        int resId = res.getIdentifier(iconUponResName2, "drawable", this.packageName);
                        int i2 = 0;
                        // Builds ten backs from the same drawable, each tinted with the current
                        // color; if that drawable is not a BitmapDrawable every pass is skipped
                        // and the list stays empty.
                        while (i2 < 10) {
                            Drawable iconUpon = res.getDrawable(resId);
                            if (iconUpon != null && iconUpon instanceof BitmapDrawable) {
                                Bitmap bmp = ((BitmapDrawable) iconUpon).getBitmap();
                                int width = bmp.getWidth();
                                int height = bmp.getHeight();
                                Rect rect = new Rect(0, 0, width, height);
                                // The mask shapes each back; a mask that is not a BitmapDrawable
                                // makes the cast throw, which is printed, and the unmasked bitmap
                                // is used.
                                if (this.iconMask != null) {
                                    try {
                                        bmp = applyMask(bmp, ((BitmapDrawable) this.iconMask).getBitmap(), rect, false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Tinting happens while drawing into a fresh ARGB bitmap, leaving
                                // the source bitmap's pixels as they are.
                                Bitmap nbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas c = new Canvas(nbmp);
                                c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                                Paint p = new Paint();
                                // MULTIPLY multiplies each channel of the back by the chosen
                                // color.
                                p.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.MULTIPLY));
                                c.drawBitmap(bmp, rect, rect, p);
                                this.iconBacks.add(new BitmapDrawable(res, nbmp));
                                // Without random mode the alpha is multiplied by 0.95 and
                                // truncated after each back, so an opaque color gives alphas 255,
                                // 242 and 229 for the first three backs.
                                if (randomlyColors) {
                                    int[] iArr = ColorThemeConfigActivity.presetColors;
                                    // The index i2 + 1 wraps at 10, so backs 0 to 9 use presets 0
                                    // to 9 in turn.
                                    iconColor = iArr[i2 + 1 >= 10 ? 0 : i2 + 1];
                                } else {
                                    // each following back gets a little more transparent
                                    iconColor = Color.argb((int) (Color.alpha(iconColor) * 0.95), Color.red(iconColor), Color.green(iconColor), Color.blue(iconColor));
                                }
                            }
                            i2++;
                        }
                    }
                    // A single upon drawable comes from the preference, with no mask or tint
                    // applied.
                    String iconUponResName3 = sp.getString("pref_color_theme_upon", "none");
                    if (!TextUtils.equals(iconUponResName3, "none")) {
                        int resId2 = res.getIdentifier(iconUponResName3, "drawable", this.packageName);
                        this.iconUpons.add(res.getDrawable(resId2));
                    }
                    return;
                } else {
                    // An installed icon pack is read from its own package, named by the theme
                    // name, with its standard appfilter resource.
                    this.packageName = themeName;
                    appfilterXml = "appfilter";
                }
            } else {
                // Also reached by packs that are not installed; the fallback flag lets missing
                // drawables come from the theme file through ThemeDrawableLoader.
                this.packageName = context.getPackageName();
                this.useFallbackDrawables = true;
                appfilterXml = "appfilter_android_l";
            }
            try {
                // One package name keeps the given context instead of a package context.
                if (TextUtils.equals("com.norsalix.launcher.cool", this.packageName)) {
                    this.context = context;
                } else {
                    // The package context makes
                    // getResources() resolve the theme's own resources and identifiers.
                    this.context = context.createPackageContext(this.packageName, Context.CONTEXT_IGNORE_SECURITY);
                }
            } catch (PackageManager.NameNotFoundException e2) {
            }
            // This covers createPackageContext failing while the field has never been set.
            if (this.context == null) {
                this.context = context;
            }
            // The icon color file is looked for only when the theme is not the wallpaper adapter
            // itself.
            if (!TextUtils.equals(themeName, "com.welrovan.theme.wallpaper_adapter")) {
                File fThemeColorJson = null;
                try {
                    // The path joins the theme store path, the theme file name and
                    // icon_color_adapter.json; any error while building or checking it counts as
                    // no file.
                    File f = new File(KKStoreTabHostActivity.getThemePlayPath() + DeviceUtils.getThemeFileName(context) + "/icon_color_adapter.json");
                    if (f.exists()) {
                        fThemeColorJson = f;
                    }
                } catch (Exception e3) {
                }
                Objects.toString(fThemeColorJson);
                if (fThemeColorJson != null) {
                    // a theme with icon colors keeps the wallpaper adapter filter
                    this.colorLoader = new IconColorLoader(context);
                    this.hasIconColorFile = true;
                    this.colorLoader.load(fThemeColorJson);
                } else {
                    appfilterToLoad = appfilterXml;
                }
            } else {
                appfilterToLoad = appfilterXml;
            }
            // Loaders that are not component-keyed try the drawable list first and read the filter
            // only if that list stays empty; component-keyed loaders always read the filter.
            if (!this.componentKeyed) {
                if (this.drawableNames == null) {
                    this.drawableNames = new ArrayList();
                } else {
                    this.drawableNames.clear();
                }
                try {
                    loadDrawableXml();
                } catch (Exception e4) {
                }
                if (this.drawableNames == null || this.drawableNames.size() == 0) {
                    loadAppFilter(appfilterToLoad);
                }
            } else {
                loadAppFilter(appfilterToLoad);
            }
            this.loaded = true;
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call, so a checked exception passes out
        // without a throws clause. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}

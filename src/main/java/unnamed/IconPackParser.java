/*
 * Reads an icon pack's resource XML through a context created for that package and fills the
 * public maps, lists and drawables. loadIconPack is the entry point. It returns early when the
 * package is unchanged, resets the shared state, then reads res/xml/drawable into the drawable
 * list. Only when that list comes back empty does it load the appfilter mappings, through a pull
 * parser with a DOM fallback over an appfilter.xml stream, and it reads icon_pack_cfg last. Every
 * parser depends on context and packageName being set by loadIconPack first. Checked exceptions
 * leave undeclared through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads an icon pack from another installed package and keeps the results in the public fields.
 * Each load of another pack replaces the maps, the drawable list and the back, upon and mask
 * drawables.
 */
public final class IconPackParser {
    /**
     * Package last passed to loadIconPack, compared first so a repeat call for the same package
     * returns at once. It is set before loading, so a load that throws still counts as done for
     * that package.
     */
    public String currentPackage;
    /**
     * Package whose resources every lookup uses; loadIconPack sets it to the same value as
     * currentPackage.
     */
    public String packageName;
    /**
     * Context created for the pack package, or the caller's context when creation returns null;
     * all resource reads go through it.
     */
    public Context context;
    public Drawable iconMask;
    /**
     * Drawable names from res/xml/drawable in document order; category titles are stored with a
     * leading "<>" so they can be told apart from names.
     */
    public ArrayList drawableNames;
    /**
     * Component string to drawable name from appfilter item tags; a repeated component keeps the
     * later drawable. Created only in loadAppFilter, so it stays null after a first load that
     * found a drawable list.
     */
    public HashMap iconMap;
    /**
     * Component to date prefix, filled from calendar tags.
     */
    public HashMap calendarMap;
    /**
     * Back drawables, filled only while null; loadIconPack nulls it together with iconUpons and
     * iconMask, so each new pack fills them once.
     */
    public ArrayList iconBacks;
    public ArrayList iconUpons;
    /**
     * Used only by the DOM fallback in loadAppFilter and must be set before that fallback runs.
     */
    public DocumentBuilder documentBuilder;

    static {
        new Canvas();
    }

    /**
     * Builds iconMap and calendarMap from the pack's appfilter, first with parseAppFilter and,
     * when that throws, by DOM-parsing an appfilter.xml stream. parseAppFilter throws when
     * res/xml/appfilter is absent, since getXml of id 0 raises Resources.NotFoundException. If its
     * first read fails it returns quietly instead, and the fallback is not tried.
     */
    public final void loadAppFilter() {
        try {
            // Existing maps are cleared rather than replaced, so the same map objects are reused
            // across loads.
            if (this.iconMap == null) {
                this.iconMap = new HashMap(20);
            } else {
                this.iconMap.clear();
            }

            if (this.calendarMap == null) {
                this.calendarMap = new HashMap(20);
            } else {
                this.calendarMap.clear();
            }

            try {
                this.parseAppFilter();
            } catch (Exception parseException) {
                // Fall back to appfilter.xml from the assets or the raw resources
                Context context = this.context;
                InputStream is = null;

                // Assets are tried before raw resources; if both fail the stream stays null, the
                // parse below throws IllegalArgumentException, and that leaves through
                // sneakyThrow.
                try {
                    is = context.getAssets().open("appfilter.xml");
                } catch (Exception assetException) {
                    try {
                        int resID = context.getResources().getIdentifier("appfilter.xml", "raw", this.packageName);
                        is = context.getResources().openRawResource(resID);
                    } catch (Exception rawException) {
                    }
                }

                Element root;
                try {
                    root = this.documentBuilder.parse(is).getDocumentElement();
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
                // Every item element anywhere under the root is read, not only direct children; a
                // missing attribute comes back from getAttribute as an empty string.
                NodeList items = root.getElementsByTagName("item");

                for (int i = 0; i < items.getLength(); i++) {
                    Element item = (Element) items.item(i);
                    String component = item.getAttribute("component");
                    String drawable = item.getAttribute("drawable");
                    this.iconMap.put(component, drawable);
                }

                NodeList calendars = root.getElementsByTagName("calendar");
                // Only the first calendar element is used. Each pass of the loop writes the same
                // key, so the entry ends as the prefix followed by 31: with prefix "cal_" iconMap
                // maps the component to "cal_31".
                if (calendars.getLength() > 0) {
                    Element calendar = (Element) calendars.item(0);
                    String component = calendar.getAttribute("component");
                    String prefix = calendar.getAttribute("prefix");
                    this.calendarMap.put(component, prefix);
                    for (int day = 1; day <= 31; day++) {
                        this.iconMap.put(component, prefix + day);
                    }
                }

                NodeList icb = root.getElementsByTagName("iconback");
                // Filled only once. loadIconPack sets iconBacks back to null when it switches
                // packs.
                if (icb.getLength() > 0 && this.iconBacks == null) {
                    this.iconBacks = new ArrayList(4);
                    PackageManager pm = this.context.getPackageManager();
                    Resources res = null;

                    try {
                        res = pm.getResourcesForApplication(this.packageName);
                    } catch (PackageManager.NameNotFoundException notFound) {
                    }

                    // Every attribute of the first iconback element names one drawable. A name
                    // that resolves to id 0 makes getDrawable throw NotFoundException and is
                    // skipped, so the list can end shorter than the attribute count, or empty.
                    Element b = (Element) icb.item(0);
                    NamedNodeMap attrs = b.getAttributes();

                    for (int j = 0; j < attrs.getLength(); j++) {
                        String filename = b.getAttribute(attrs.item(j).getNodeName());
                        int id = res.getIdentifier(filename, "drawable", this.packageName);
                        Drawable d = null;

                        try {
                            d = res.getDrawable(id);
                        } catch (Resources.NotFoundException notFound) {
                        }

                        if (d != null) {
                            this.iconBacks.add(d);
                        }
                    }
                }

                NodeList upons = root.getElementsByTagName("iconupon");
                // Same scheme as iconback, applied to the first iconupon element.
                if (upons.getLength() > 0 && this.iconUpons == null) {
                    this.iconUpons = new ArrayList(4);
                    PackageManager pm = this.context.getPackageManager();
                    Resources res = null;

                    try {
                        res = pm.getResourcesForApplication(this.packageName);
                    } catch (PackageManager.NameNotFoundException notFound) {
                    }

                    Element upon = (Element) upons.item(0);
                    NamedNodeMap attrs = upon.getAttributes();

                    for (int j = 0; j < attrs.getLength(); j++) {
                        String filename = upon.getAttribute(attrs.item(j).getNodeName());
                        int id = res.getIdentifier(filename, "drawable", this.packageName);
                        Drawable d = null;

                        try {
                            d = res.getDrawable(id);
                        } catch (Resources.NotFoundException notFound) {
                        }

                        if (d != null) {
                            this.iconUpons.add(d);
                        }
                    }
                }

                icb = root.getElementsByTagName("iconmask");
                if (icb.getLength() > 0 && this.iconMask == null) {
                    PackageManager pm = this.context.getPackageManager();
                    Resources res = null;

                    try {
                        res = pm.getResourcesForApplication(this.packageName);
                    } catch (PackageManager.NameNotFoundException notFound) {
                    }

                    Element im = (Element) icb.item(0);
                    // Only the first attribute of the first iconmask element is read; an
                    // unresolved name leaves iconMask null, so a later call may try again.
                    String maskName = im.getAttribute(im.getAttributes().item(0).getNodeName());
                    int id = res.getIdentifier(maskName, "drawable", this.packageName);
                    Drawable d = null;

                    try {
                        d = res.getDrawable(id);
                    } catch (Resources.NotFoundException notFound) {
                    }

                    this.iconMask = d;
                }

                // Reads the first attribute of the first iconupon element as a float and discards
                // it; any failure, including having no iconupon element, is swallowed.
                if (root.getElementsByTagName("scale") != null) {
                    try {
                        Element upon = (Element) upons.item(0);
                        Float.parseFloat(upon.getAttribute(upon.getAttributes().item(0).getNodeName()));
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Throwable t) {
            // Checked exceptions such as IOException from parse or close are rethrown unwrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * Streams res/xml/appfilter of the pack with a pull parser and dispatches on start tags.
     * Unlike the DOM fallback, every calendar tag is applied. iconback, iconupon and iconmask are
     * taken from the first matching tag only while their fields are still null. Needs iconMap and
     * calendarMap to exist, which loadAppFilter ensures before calling it.
     */
    public final void parseAppFilter() {
        Resources res = this.context.getResources();
        int resId = res.getIdentifier("appfilter", "xml", this.packageName);
        XmlResourceParser parser = this.context.getResources().getXml(resId);

        int eventType;
        try {
            // A failure on the first read prints the trace, closes the parser and returns
            // normally, so the caller's DOM fallback does not run.
            parser.next();
            eventType = parser.getEventType();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            parser.close();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            parser.close();
            return;
        }

        while (eventType != XmlPullParser.END_DOCUMENT) {
            try {
                String tag = parser.getName();
                if (eventType == XmlPullParser.START_TAG) {
                    if (tag == null) {
                        eventType = parser.next();
                        continue;
                    }
                    if (tag.equals("item")) {
                        String component = parser.getAttributeValue((String) null, "component");
                        String drawable = parser.getAttributeValue((String) null, "drawable");
                        this.iconMap.put(component, drawable);
                    } else if (tag.equals("iconback")) {
                        if (this.iconBacks == null) {
                            int size = parser.getAttributeCount();
                            // Capacity is the attribute count; each attribute value is a drawable
                            // name, and unresolved ones are dropped.
                            this.iconBacks = new ArrayList(size);

                            for (int j = 0; j < size; ++j) {
                                String attr = parser.getAttributeValue(j);
                                resId = res.getIdentifier(attr, "drawable", this.packageName);
                                Drawable drawable = null;

                                try {
                                    drawable = res.getDrawable(resId);
                                } catch (Resources.NotFoundException notFound) {
                                }

                                if (drawable != null) {
                                    this.iconBacks.add(drawable);
                                }
                            }
                        }
                    } else if (tag.equals("iconupon")) {
                        if (this.iconUpons == null) {
                            int size = parser.getAttributeCount();
                            this.iconUpons = new ArrayList(size);

                            for (int j = 0; j < size; ++j) {
                                String attr = parser.getAttributeValue(j);
                                resId = res.getIdentifier(attr, "drawable", this.packageName);
                                Drawable drawable = null;

                                try {
                                    drawable = res.getDrawable(resId);
                                } catch (Resources.NotFoundException notFound) {
                                }

                                if (drawable != null) {
                                    this.iconUpons.add(drawable);
                                }
                            }
                        }
                    } else if (tag.equals("iconmask")) {
                        if (this.iconMask == null) {
                            // Only the first attribute is used as the mask name.
                            String filename = parser.getAttributeValue(0);
                            resId = res.getIdentifier(filename, "drawable", this.packageName);
                            Drawable drawable = null;

                            try {
                                drawable = res.getDrawable(resId);
                            } catch (Resources.NotFoundException notFound) {
                            }

                            this.iconMask = drawable;
                        }
                    } else if (tag.equals("scale")) {
                        String scale = parser.getAttributeValue(0);

                        try {
                            Float.parseFloat(scale);
                        } catch (Exception ignored) {
                        }
                    } else if (tag.equals("calendar")) {
                        String component = parser.getAttributeValue((String) null, "component");
                        String prefix = parser.getAttributeValue((String) null, "prefix");
                        this.calendarMap.put(component, prefix);

                        // As in loadAppFilter, the loop leaves only the prefix plus 31 in iconMap;
                        // a later calendar tag for the same component replaces both entries.
                        for (int i = 1; i <= 31; ++i) {
                            this.iconMap.put(component, prefix + i);
                        }
                    }
                }
                eventType = parser.next();
            } catch (Exception ignored) {
                // A failing step is skipped by advancing once more, and if advancing itself fails
                // the loop stops, so a broken stream cannot keep the loop running.
                try {
                    eventType = parser.next();
                } catch (Exception nextException) {
                    break;
                }
            }
        }
        parser.close();
    }

    /**
     * Appends drawable names from res/xml/drawable to drawableNames, which loadIconPack must have
     * created. If the resource is missing, getXml throws before any parsing; loadIconPack ignores
     * that, leaving the list empty so appfilter loading runs instead.
     */
    public final void parseDrawableXml() {
        int resId = this.context.getResources().getIdentifier("drawable", "xml", this.packageName);
        XmlResourceParser parser = this.context.getResources().getXml(resId);

        int eventType;
        try {
            parser.next();
            eventType = parser.getEventType();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            parser.close();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            parser.close();
            return;
        }

        while (eventType != XmlPullParser.END_DOCUMENT) {
            try {
                String tag = parser.getName();
                if (eventType == XmlPullParser.START_TAG) {
                    if (tag == null) {
                        eventType = parser.next();
                        continue;
                    }

                    if (tag.equals("item")) {
                        String item = parser.getAttributeValue(null, "drawable");
                        this.drawableNames.add(item);
                    } else if (tag.equals("category")) {
                        String item = parser.getAttributeValue(null, "title");
                        // With title "Tools" the entry is "<>Tools"; a missing title gives
                        // "<>null".
                        this.drawableNames.add("<>" + item);
                    }
                }
                eventType = parser.next();
            } catch (Exception ignored) {
            }
        }
        parser.close();
    }

    /**
     * Reads res/xml/icon_pack_cfg only when the pack has it; id 0 means absent and the method does
     * nothing.
     */
    public final void parseIconPackConfig() {
        int resId = this.context.getResources().getIdentifier("icon_pack_cfg", "xml", this.packageName);
        if (resId != 0) {
            XmlResourceParser parser = this.context.getResources().getXml(resId);

            int eventType;
            try {
                parser.next();
                eventType = parser.getEventType();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                parser.close();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                parser.close();
                return;
            }

            while (eventType != XmlPullParser.END_DOCUMENT) {
                try {
                    String tag = parser.getName();
                    if (eventType == XmlPullParser.START_TAG) {
                        if (tag == null) {
                            eventType = parser.next();
                            continue;
                        }

                        // The parsed factors are not kept
                        if ("cut_as_base_icon_f".equals(tag)) {
                            String factor = parser.getAttributeValue(null, "factor");
                            // TextUtils.isEmpty treats null and "" alike, so tags without a factor
                            // are passed over.
                            if (!TextUtils.isEmpty(factor)) {
                                Float.parseFloat(factor);
                            }
                        } else {
                            // For every other tag the final character of the factor is dropped
                            // before parsing. A one-character factor leaves an empty string, which
                            // throws NumberFormatException and is skipped by the catch below.
                            String factor = parser.getAttributeValue(null, "factor");
                            if (!TextUtils.isEmpty(factor)) {
                                Float.parseFloat(factor.substring(0, factor.length() - 1));
                                if (!"add_base_icon_and_app_icon_zoom_down".equals(tag) && !"add_mask_icon_and_special_app_icon_zoom".equals(tag) && !"add_mask_icon_and_square_app_icon_zoom".equals(tag) && !"add_mask_icon_and_circle_app_icon_zoom".equals(tag)) {
                                    "cut_as_base_icon_and_circle_app_icon_need_zoom_up".equals(tag);
                                }
                            }
                        }
                    }
                    eventType = parser.next();
                } catch (Exception ignored) {
                    try {
                        eventType = parser.next();
                    } catch (Exception nextException) {
                        break;
                    }
                }
            }
            parser.close();
        }
    }

    /**
     * Switches to the pack named by packageName and does nothing when it matches currentPackage;
     * TextUtils.equals counts two nulls as equal. State is reset and the package context created
     * before any parser runs, since every parser reads this.context and this.packageName.
     */
    public final void loadIconPack(Context context, String packageName) {
        try {
            if (TextUtils.equals(this.currentPackage, packageName)) {
                return;
            }

            this.currentPackage = packageName;
            this.packageName = packageName;
            this.iconMask = null;
            this.iconBacks = null;
            this.iconUpons = null;
            if (this.iconMap != null) {
                this.iconMap.clear();
            }
            if (this.calendarMap != null) {
                this.calendarMap.clear();
            }
            // If the package is not installed, createPackageContext throws NameNotFoundException,
            // which reaches the caller through sneakyThrow after currentPackage has already
            // changed.
            if ((this.context = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY)) == null) {
                this.context = context;
            }

            if (this.drawableNames == null) {
                this.drawableNames = new ArrayList();
            } else {
                this.drawableNames.clear();
            }

            // A missing or unreadable drawable.xml is ignored here; the empty list then triggers
            // appfilter loading below.
            try {
                this.parseDrawableXml();
            } catch (Exception ignored) {
            }

            // The appfilter is read only when no drawable list was found, so for packs that have
            // one, iconMap and calendarMap stay cleared or null.
            if (ListUtils.isEmpty(this.drawableNames)) {
                this.loadAppFilter();
            }

            try {
                // Config errors are printed and do not stop the load.
                this.parseIconPackConfig();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}

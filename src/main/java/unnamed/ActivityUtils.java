/*
 * Static helpers for default preferences, launching the theme preview, checking intents and device
 * features, reading SAX attributes and turning stored JSON answers into hot words or top sites,
 * plus three colour-space matrices. The two JSON parsers share entries(), which finds the array to
 * walk, and firstString(), which picks the first non-empty field. Any JSONException leaves a
 * parser's result empty rather than throwing. The MIUI checks reach hidden platform methods by
 * reflection and fall back to fixed answers when that fails.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Preferences, intents, device checks, search list parsing and the CAM16 colour matrices.
 */
public final class ActivityUtils {
    /**
     * Not assigned anywhere in this class, so it stays null until some caller sets it.
     */
    public static String resourceBaseUrl;

    /**
     * Multiplying a linear RGB column (0..100, as from linearized) by these rows gives X, Y and Z;
     * the middle row holds the well-known luminance weights, so it yields Y.
     */
    public static final float[][] srgbToXyz = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}};
    /**
     * Takes XYZ into the CAM16 cone-response RGB space; cam16RgbToXyz below is the inverse
     * mapping.
     */
    public static final float[][] xyzToCam16Rgb = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] cam16RgbToXyz = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}};

    /**
     * An sRGB component 0..255 as linear light 0..100.
     */
    public static float linearized(int component) {
        return ArrayHelper.linearize(component);
    }

    /**
     * Same store as getPrefs, so a value written through either one is read back by the other.
     */
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void startThemePreview(Context context, ThemeDataBeans theme) {
        // setClassName with a Context resolves the class inside the caller's own package; theme
        // must be Serializable, or the cast throws ClassCastException.
        Intent intent = new Intent().setClassName(context, "com.welrovan.theme.store.ThemePreviewActivity");
        intent.putExtra("theme_data", (Serializable) theme);
        FeatureFlags.startActivitySafely(context, intent);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // True when at least one activity matches the intent; flags 0 apply no extra filtering.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * The MIUI major version from "ro.miui.ui.version.name" ("V12" gives 12); -1 off MIUI.
     */
    public static int getMiuiVersion() {
        String name;
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            // The "" default makes a missing property come back empty instead of null; any
            // reflection failure maps to -1.
            name = (String) properties.getMethod("get", String.class, String.class).invoke(null, "ro.miui.ui.version.name", "");
        } catch (ReflectiveOperationException e) {
            return -1;
        }
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        try {
            // Strips every non-digit, so "V12" becomes "12" and gives 12; "V" becomes "" and, like
            // a digit run too long for an int, throws and gives -1.
            return Integer.parseInt(name.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * MIUI's "show pop-up windows while running in the background" permission, app-op 10021.
     */
    public static boolean hasPopupPermission(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // checkOpNoThrow is hidden, hence reflection; outside an incoming binder call,
            // getCallingUid returns this process's own uid.
            Object mode = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(ops, 10021, Binder.getCallingUid(), context.getPackageName());
            // Any mode other than MODE_ALLOWED, or a non-Integer result, counts as not granted.
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (ReflectiveOperationException e) {
            // When the method can't be found or invoked, the permission is treated as granted.
            return true;
        }
    }

    public static boolean hasNotificationAccess(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * The value of the attribute with this local name, trimmed; null when absent.
     */
    public static String getAttribute(String name, Attributes attributes) {
        // Matches on local name only, ignoring namespace; with duplicates the first one wins; name
        // must not be null.
        for (int i = 0; i < attributes.getLength(); i++) {
            if (name.equals(attributes.getLocalName(i))) {
                return attributes.getValue(i).trim();
            }
        }
        return null;
    }

    /**
     * The entries of a JSON answer: the answer itself when it is an array, otherwise its first
     * array member.
     */
    private static JSONArray entries(String json) throws JSONException {
        // json must not be null; trimming first lets leading whitespace before "[" still be read
        // as an array.
        String text = json.trim();
        if (text.startsWith("[")) {
            return new JSONArray(text);
        }
        JSONObject object = new JSONObject(text);
        // For {"code":0,"data":[...]} this returns the data array; an object with no array member
        // yields an empty array, so the parsers return empty lists.
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            JSONArray array = object.optJSONArray(keys.next());
            if (array != null) {
                return array;
            }
        }
        return new JSONArray();
    }

    private static String firstString(JSONObject object, String... names) {
        for (String name : names) {
            // optString turns non-string values into text (a number 5 gives "5"); an absent key
            // gives "" and moves on to the next name.
            String value = object.optString(name, "");
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    /**
     * The hot search words of the stored server answer; words are plain strings or objects
     * carrying "word", "keyword", "name" or "title". An unreadable answer gives no words.
     */
    public static ArrayList<String> parseHotWords(String json) {
        ArrayList<String> words = new ArrayList<>();
        try {
            JSONArray array = entries(json);
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                // Plain entries such as strings or numbers become text through String.valueOf.
                String word = item instanceof JSONObject
                        ? firstString((JSONObject) item, "word", "keyword", "name", "title")
                        : String.valueOf(item);
                // Entries that give "", such as {"id":3} with none of the four fields, are
                // dropped.
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        } catch (JSONException e) {
            // All or nothing: on any parse failure the caller gets an empty list.
            words.clear();
        }
        return words;
    }

    /**
     * The top sites of the stored server answer, each with "title" (or "name") and "icon" (or
     * "iconUrl"). An unreadable answer gives no sites.
     */
    public static ArrayList<TopSite> parseTopSites(String json) {
        ArrayList<TopSite> sites = new ArrayList<>();
        try {
            JSONArray array = entries(json);
            for (int i = 0; i < array.length(); i++) {
                // Elements that aren't objects are skipped.
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                TopSite site = new TopSite();
                site.title = firstString(item, "title", "name");
                // A site with neither title nor icon fields is still added, with both values "".
                site.iconUrl = firstString(item, "icon", "iconUrl", "icon_url");
                sites.add(site);
            }
        } catch (JSONException e) {
            // All or nothing, as in parseHotWords.
            sites.clear();
        }
        return sites;
    }
}

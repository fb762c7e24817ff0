/*
 * Static helpers in one class: null-tolerant collection checks, string and stream helpers, a path
 * containment check, purchase flags, package checks, app launching, and small readers for stored
 * locales, brightness and the app version. Every purchase flag check reads the default shared
 * preferences through prefs. isPrime's two keys lie under all the launcher aliases, and isPremium
 * adds the widget box key on top. The flag setters use commit, so a value is written before they
 * return. The launch helpers build or fetch an intent and pass it to
 * FeatureFlags.startActivitySafely.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import org.xmlpull.v1.XmlPullParser;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * List checks and the purchase state. The launcher's prime is bought once ("is_purchased") or
 * subscribed ("is_subscribed"); the widget box sells "prime all" and "ad free". All of these are
 * written only from purchases the billing answer reports, in the default preferences.
 */
public class ListUtils {
    public static float screenDensity;

    /**
     * Null counts as empty, so callers need no null check first. isNotEmpty and isValid give the
     * exact opposite result.
     */
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isValid(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * A frame with no size list or only one size holds a single photo.
     */
    public static boolean isSingle(List sizes) {
        // An empty list also counts as single, just like null.
        return sizes == null || sizes.size() <= 1;
    }

    public static boolean hasSectionHeader(List headers) {
        return headers != null && !headers.isEmpty();
    }

    /**
     * The element fromEnd places before the end; 1 is the last one.
     */
    public static Object getFromEnd(List list, int fromEnd) {
        // With five elements, fromEnd 1 reads index 4 and fromEnd 5 reads index 0. A fromEnd of 0,
        // or one larger than the size, throws IndexOutOfBoundsException.
        return list.get(list.size() - fromEnd);
    }

    /**
     * The four ints are boxed to Integer and appended in argument order, after whatever the list
     * already holds.
     */
    public static void addAll(int a, int b, int c, int d, ArrayList<Object> list) {
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }

    /**
     * Splits a ";" separated string; empty parts are dropped.
     */
    public static ArrayList<String> stringToList(String text) {
        ArrayList<String> list = new ArrayList<>();
        if (text != null) {
            // split keeps a leading empty part (";a" gives "" and "a") but drops trailing ones, so
            // the filter removes leading and middle gaps. For example, "a;;b;" becomes [a, b].
            // Null gives an empty list.
            for (String part : text.split(";")) {
                if (!part.isEmpty()) {
                    list.add(part);
                }
            }
        }
        return list;
    }

    public static String bytesToString(byte[] bytes) {
        // Always decodes as UTF-8. Malformed bytes become replacement characters rather than
        // causing an exception.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Null is ignored and an IOException from close is swallowed, so cleanup in a finally block
     * never throws over the real result.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeInputStream(InputStream stream) {
        close(stream);
    }

    public static void closeOutputStream(OutputStream stream) {
        close(stream);
    }

    /**
     * Throws SecurityException when file lies outside the folder parentPath.
     */
    public static void checkCanonicalPath(File file, String parentPath) throws IOException {
        // The canonical form resolves ".." segments, so a name like "../x" is judged by where it
        // really lands. parentPath must itself be canonical to match. The added separator keeps a
        // sibling such as /data/appx from passing for /data/app, and the folder itself also fails.
        String path = file.getCanonicalPath();
        if (parentPath == null || !path.startsWith(parentPath + File.separator)) {
            throw new SecurityException("Entry is outside of the target dir: " + file.getName());
        }
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The launcher's prime: bought once or subscribed.
     */
    public static boolean isPrime(Context context) {
        SharedPreferences prefs = prefs(context);
        // Either key set to true is enough. Both read as false if never written.
        return prefs.getBoolean("is_purchased", false) || prefs.getBoolean("is_subscribed", false);
    }

    /**
     * isPrimeUser, isPro, isUnlocked, canHideApps and isShakeSuppressed all return exactly what
     * isPrime returns.
     */
    public static boolean isPrimeUser(Context context) {
        return isPrime(context);
    }

    public static boolean isPro(Context context) {
        return isPrime(context);
    }

    public static boolean isUnlocked(Context context) {
        return isPrime(context);
    }

    public static boolean canHideApps(Context context) {
        return isPrime(context);
    }

    /**
     * Icons stop wobbling for attention once prime is bought.
     */
    public static boolean isShakeSuppressed(Context context) {
        return isPrime(context);
    }

    /**
     * Widget box "prime all", or the launcher's prime.
     */
    public static boolean isPremium(Context context) {
        // The widget box flag is checked first. If it is unset, the launcher's prime still counts
        // as premium.
        return prefs(context).getBoolean("nice_widget_prime_all", false) || isPrime(context);
    }

    public static void markPrimePurchased(Context context) {
        // commit writes synchronously, and its boolean result is ignored.
        prefs(context).edit().putBoolean("nice_widget_prime_purchased", true).commit();
    }

    public static void onPrimePurchased(Context context) {
        markPrimePurchased(context);
    }

    public static void setAdFree(Context context, boolean adFree) {
        prefs(context).edit().putBoolean("nice_widget_ad_free", adFree).commit();
    }

    public static void setAdFreeUser(Context context, boolean adFree) {
        setAdFree(context, adFree);
    }

    public static void setPrimeAll(Context context, boolean primeAll) {
        prefs(context).edit().putBoolean("nice_widget_prime_all", primeAll).commit();
    }

    public static void setPrimeAll(Context context) {
        // The one-argument form turns the flag on. setPrimeUser writes the same
        // nice_widget_prime_all key, so isPremium sees it.
        setPrimeAll(context, true);
    }

    public static void setPrimeUser(Context context, boolean prime) {
        setPrimeAll(context, prime);
    }

    /**
     * The purchase signature check, the same one the launcher's licence check uses.
     */
    public static boolean verifyPurchase(String json, String signature) throws IOException {
        return AppUtils.verifySignature(json, signature);
    }

    /**
     * Ad placements on a screen: prime users never see them, and no ad network fills them here.
     */
    public static void showForScreen(Activity activity, String place, ViewGroup container) {
        // Prime users return before anything is logged. Everyone else gets only an info log line
        // naming the place, and the container is left untouched.
        if (isPrime(activity)) {
            return;
        }
        Log.i("ListUtils", "No ad for " + place);
    }

    public static void applyStatusBarStyle(Activity activity, String place, ViewGroup container) {
        // applyStatusBarStyle and showGuideTip both just run showForScreen with the same
        // arguments.
        showForScreen(activity, place, container);
    }

    public static void showGuideTip(Activity activity, String place, ViewGroup container) {
        showForScreen(activity, place, container);
    }

    public static Toast showToast(Context context, int textRes, int duration) {
        // The toast is built but not shown. The caller must call show on it.
        return Toast.makeText(context, textRes, duration);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name returns false without asking the package manager. A
        // NameNotFoundException from the lookup also means the package is not installed.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isThemeInstalled(Context context, String packageName) {
        // Themes and icon packs are checked the same way, as ordinary installed packages.
        return isPackageInstalled(context, packageName);
    }

    public static boolean isIconPackInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    public static boolean isDefaultLauncher(Context context) {
        return FeatureFlags2.isDefaultLauncher(context);
    }

    /**
     * Whether the drawer uses the user's own arrangement, sort mode 3.
     */
    public static boolean isCustomLayout(Context context) {
        // Sort modes are ints from DeviceUtils, and only 3 counts as custom.
        return DeviceUtils.getAppsSortOrder(context) == 3;
    }

    public static Intent createLaunchIntent(String packageName, String className) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName, className));
        // NEW_TASK lets a non-activity Context start the intent. Together with
        // RESET_TASK_IF_NEEDED, these are the flags of a launch from a home screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    public static void launchComponent(Context context, ComponentName component) {
        // Rebuilds a MAIN/LAUNCHER intent from the component's package and class rather than
        // launching the component bare.
        FeatureFlags.startActivitySafely(context, createLaunchIntent(component.getPackageName(), component.getClassName()));
    }

    public static void launchPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launcher activity yields a null intent, and then nothing is started.
        if (intent != null) {
            FeatureFlags.startActivitySafely(context, intent);
        }
    }

    public static void openBattery(Activity activity) {
        FeatureFlags.startActivitySafely(activity, new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
    }

    /**
     * The app entries of a ";" separated list of flattened components, in list order; entries
     * no longer installed are left out.
     */
    public static ArrayList parseAppList(Context context, String saved) {
        ArrayList apps = new ArrayList();
        ArrayHelper launcherApps = ArrayHelper.getInstance(context);
        for (String flat : stringToList(saved)) {
            // Strings that unflattenFromString cannot read, such as ones with no "/" between
            // package and class, are skipped.
            ComponentName component = ComponentName.unflattenFromString(flat);
            if (component == null) {
                continue;
            }
            // Only the current user's activities of that package are searched.
            List infos = launcherApps.getActivityList(component.getPackageName(), UserKey.ofCurrentUser());
            for (Object info : infos) {
                // The first AppInfo whose component matches is kept, so each saved entry adds at
                // most one app, and an entry with no match adds nothing.
                if (info instanceof AppInfo && component.equals(((AppInfo) info).getComponentName())) {
                    apps.add(info);
                    break;
                }
            }
        }
        return apps;
    }

    /**
     * The preferences that keep the weather widget's data.
     */
    public static SharedPreferences readPreference(Context context) {
        // A separate named preferences file, private to the app and apart from the default
        // preferences.
        return context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
    }

    /**
     * The app languages AppCompat last stored, as language tags; empty when none are stored.
     */
    public static String readStoredLocales(Context context) {
        // The file where AppCompat's stored app locales are kept. A missing file means none are
        // stored.
        File file = new File(context.getFilesDir(), "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        if (!file.exists()) {
            return "";
        }
        FileInputStream input = null;
        try {
            input = new FileInputStream(file);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input, "UTF-8");
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                // Only the first locales element counts. A missing application_locales attribute
                // gives an empty string.
                if (type == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String locales = parser.getAttributeValue(null, "application_locales");
                    return locales != null ? locales : "";
                }
            }
        } catch (Exception e) {
            // Any read or parse failure is logged and falls through to an empty string. The
            // finally block closes the stream on every path, the early return included.
            Log.w("ListUtils", "Reading stored app locales failed", e);
        } finally {
            close(input);
        }
        return "";
    }

    /**
     * automatic switches the system to automatic brightness; otherwise brightness 0..255 is set
     * with manual mode.
     */
    public static void setSystemBrightness(ContentResolver resolver, int brightness, boolean automatic) {
        if (automatic) {
            // Automatic mode writes no level, so the previously stored brightness remains. The
            // manual branch sets the mode before the level, and the level is not clamped here.
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } else {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The fragment ViewPager2's fragment adapter shows for the current page, tagged "f" + id.
     */
    public static TabFragment currentTab(FragmentActivity activity, ViewPager2 pager) {
        // FragmentStateAdapter tags each fragment "f" plus its item id, which equals the position
        // unless getItemId is overridden. A page not yet created, or one that is not a
        // TabFragment, gives null.
        Object fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
        return fragment instanceof TabFragment ? (TabFragment) fragment : null;
    }

    public static List toImmutableList(List list) {
        // The copy keeps the result from reflecting later changes to the argument. A null list
        // throws NullPointerException.
        return Collections.unmodifiableList(new ArrayList(list));
    }
}

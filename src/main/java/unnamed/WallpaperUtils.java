/*
 * Static helpers for wallpaper preferences, small text files in app-specific external storage,
 * HTTP GET requests and launching system screens. In the parallax preference file,
 * initWallpaperData saves path lists under picPreURL and resetWallpaperPrefs removes every key
 * containing that text. writeFileText writes to the file getSearchFile returns. fetchUrl reads the
 * whole response of openUrlStream as one string.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class WallpaperUtils {
    /**
     * Keys are matched by substring, so any key merely containing picPreURL is removed too. commit
     * writes synchronously before a second commit sets wave_wallpaper to false.
     */
    public static void resetWallpaperPrefs(Context context) {
        SharedPreferences sharedPreferencesParallax = context.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE);
        java.util.Map<String, ?> keys = sharedPreferencesParallax.getAll();
        SharedPreferences.Editor editor = sharedPreferencesParallax.edit();
        for (String key : keys.keySet()) {
            if (key.contains("picPreURL")) {
                editor.remove(key);
            }
        }
        editor.commit();
        context.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE).edit().putBoolean("wave_wallpaper", false).commit();
    }

    public static File getSearchFile(Context c, String name) {
        try {
            // Nothing is created unless external storage is MEDIA_MOUNTED; otherwise the method
            // returns null.
            String state = Environment.getExternalStorageState();
            if (TextUtils.equals(state, Environment.MEDIA_MOUNTED)) {
                // A null from getExternalFilesDir throws here and is caught by the outer catch,
                // which also ends in null.
                String sdpath = c.getExternalFilesDir(null).getPath();
                File path = new File(sdpath + "/Search/");
                File savePath = new File(sdpath + "/Search/" + name);
                try {
                    if (!path.exists()) {
                        // mkdir creates only the Search folder itself; if it fails, createNewFile
                        // throws IOException and null is returned.
                        path.mkdir();
                    }
                    if (!savePath.exists()) {
                        // An existing file is returned untouched, so its earlier content remains
                        // until a writer overwrites it.
                        savePath.createNewFile();
                    }
                    return savePath;
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String fetchUrl(Bundle params, String request) {
        InputStream inputStream = null;
        BufferedReader br = null;
        try {
            inputStream = openUrlStream(params, request);
            // A null stream yields an empty string.
            if (inputStream != null) {
                // Every line is decoded as UTF-8 and joined with no separators, since readLine
                // drops line endings.
                br = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                StringBuffer sb = new StringBuffer();
                while (true) {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                String tt = sb.toString();
                StreamUtils.closeQuietly(inputStream);
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException ignored) {
                    }
                }
                return tt;
            }
            StreamUtils.closeQuietly(inputStream);
            return "";
        } catch (Throwable th) {
            StreamUtils.closeQuietly(inputStream);
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
            throw sneakyThrow(th);
        }
    }

    public static InputStream openUrlStream(Bundle parameters, String url) throws IOException {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url);
        // Parameters follow the iteration order of the Bundle's key set, and keys are appended
        // without encoding; a '?' is added only when at least one key exists.
        Iterator<String> it = parameters.keySet().iterator();
        if (it.hasNext()) {
            stringBuffer.append("?");
        }
        while (it.hasNext()) {
            String key = it.next();
            stringBuffer.append(key).append("=");
            String value = parameters.getString(key);
            // A null or non-String value leaves just "key=" in the query.
            if (value != null) {
                String encode = null;
                try {
                    encode = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                }
                // Turn form encoding into percent encoding: '*' -> %2A, '+' -> %20, %7E -> '~'
                StringBuffer buf = new StringBuffer(encode.length());
                int i = 0;
                while (i < encode.length()) {
                    char focus = encode.charAt(i);
                    // Example: the value "a b*~" encodes to "a+b*%7E" and leaves this loop as
                    // "a%20b%2A~"; skipping two extra chars after '%' drops the 7E.
                    if (focus == '*') {
                        buf.append("%2A");
                    } else if (focus == '+') {
                        buf.append("%20");
                    } else if (focus == '%' && i + 1 < encode.length() && encode.charAt(i + 1) == '7' && encode.charAt(i + 2) == 'E') {
                        buf.append('~');
                        i += 2;
                    } else {
                        buf.append(focus);
                    }
                    i++;
                }
                stringBuffer = stringBuffer.append(buf.toString());
            }
            if (it.hasNext()) {
                stringBuffer.append("&");
            }
        }
        // The 30-second timeouts cover both connecting and reading, and both no-cache headers ask
        // intermediaries for a fresh response.
        HttpURLConnection uc = (HttpURLConnection) new URL(stringBuffer.toString()).openConnection();
        uc.setConnectTimeout(30000);
        uc.setReadTimeout(30000);
        uc.addRequestProperty("Cache-Control", "no-cache,max-age=0");
        uc.addRequestProperty("Pragma", "no-cache");
        uc.setRequestMethod("GET");
        uc.connect();
        // getInputStream throws IOException for HTTP error statuses; the caller owns the returned
        // stream and must close it.
        return uc.getInputStream();
    }

    public static String readFileText(File f) {
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;
        FileInputStream fis = null;
        try {
            // Decodes with the platform default charset and joins lines without separators.
            fis = new FileInputStream(f);
            reader = new BufferedReader(new InputStreamReader(fis));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
        } catch (IOException e) {
            // On a read error, including a missing file, the text read so far is returned,
            // possibly empty.
            e.printStackTrace();
            try {
                if (reader != null) {
                    reader.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return sb.toString();
        } catch (Throwable th) {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // Other throwables are rethrown after the streams are closed.
            throw th;
        }
        try {
            reader.close();
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            // With a resolved handler the intent is made explicit; with none, a chooser with an
            // empty title is started instead. Any exception from the launch is printed, not
            // thrown.
            ComponentName cn = intent.resolveActivity(context.getPackageManager());
            if (cn == null) {
                context.startActivity(Intent.createChooser(intent, ""));
            } else {
                intent.setComponent(cn);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeFileText(Context c, String text, String fileName) {
        BufferedWriter bw = null;
        FileOutputStream fos = null;
        // getSearchFile creates the file if needed; when it returns null, nothing is written.
        File searchFile = getSearchFile(c, fileName);
        if (searchFile != null) {
            readFileText(searchFile);
            try {
                StringBuffer sb = new StringBuffer();
                sb.append(text);
                // A FileOutputStream without append truncates the file, so it ends up holding only
                // this text in the default charset. A null text is appended to the buffer as the
                // string "null".
                fos = new FileOutputStream(searchFile);
                bw = new BufferedWriter(new OutputStreamWriter(fos));
                bw.write(sb.toString());
            } catch (IOException e) {
                // Write errors are printed and swallowed after closing; other throwables are
                // rethrown.
                e.printStackTrace();
                try {
                    if (bw != null) {
                        bw.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                return;
            } catch (Throwable th) {
                try {
                    if (bw != null) {
                        bw.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                throw th;
            }
            try {
                bw.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void initWallpaperData(ContextWrapper context) {
        // The flags are checked in order, so when both are set only the Hazy green list is saved.
        if (FeatureFlags2.hasHazyGreenWallpaper) {
            ArrayList<String> list = new ArrayList<>();
            list.add("data/Hazy green");
            list.add("data/Hazy green/wallpaper_Hazy green_01_0.2_0.2.png");
            list.add("data/Hazy green/wallpaper_Hazy green_02_-0.6_0.6.png");
            list.add("data/Hazy green/wallpaper_Hazy green_03_-0.7_0.7.png");
            list.add("data/Hazy green/wallpaper_Hazy green_04_0.6_0.6.png");
            list.add("data/Hazy green/wallpaper_Hazy green_05_1.0_1.0.png");
            list.add("data/Hazy green/wallpaper_Hazy green_06_0.8_0.8.png");
            list.add("data/Hazy green/wallpaper_Hazy green_07_0.7_0.7.png");
            list.add("data/Hazy green/wallpaper_Hazy green_08_-0.3_0.3.png");
            list.add("data/Hazy green/wallpaper_Hazy green_09_-0.4_0.4.png");
            list.add("data/Hazy green/wallpaper_Hazy green_10_0.7_0.7.png");
            // This is the same prefs file resetWallpaperPrefs
            // clears.
            ActivityScopes.savePathList(list, context.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE), "picPreURL");
        } else if (FeatureFlags2.hasGeometryWallpaper) {
            ArrayList<String> list2 = new ArrayList<>();
            list2.add("data");
            list2.add("data/geometry/0.png");
            list2.add("data/geometry/1.png");
            list2.add("data/geometry/cfg.txt");
            // The geometry list mixes a folder entry, two images and a text file, all saved under
            // the same picPreURL key.
            ActivityScopes.savePathList(list2, context.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE), "picPreURL");
        }
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFits) {
        // API 35 and later, and API 30 to 34, each go through WindowInsetsHelper; older versions
        // fall back to system UI visibility flags.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowInsetsHelper.setDecorFitsApi35(window, decorFits);
        } else if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsHelper.setDecorFitsApi30(window, decorFits);
        } else {
            View decor = window.getDecorView();
            int sysUi = decor.getSystemUiVisibility();
            // Layout flags that let content extend behind the system bars
            int mask = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // Other system UI bits are kept. decorFits true clears the three layout flags so
            // content stays inside the bars, while false sets them so content extends behind the
            // bars.
            if (decorFits) {
                decor.setSystemUiVisibility(sysUi & (~mask));
            } else {
                decor.setSystemUiVisibility(sysUi | mask);
            }
        }
    }

    public static void openAppSettings(Context context, String packageName) {
        // The URI takes the form package:<name>, which selects the app whose details screen opens.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", packageName, null));
        // NEW_TASK lets a non-Activity context start it, and EXCLUDE_FROM_RECENTS keeps the
        // settings screen out of the recent tasks list.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
        intent.setFlags(flags);
        FeatureFlags.startActivitySafely(context, intent);
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no runtime check happens and the throwable propagates as is.
        // The declared RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}

/*
 * Static helpers for HTTP GET fetches whose query string comes from a Bundle, a screen size
 * computed once and cached, picture path lists stored as semicolon-joined strings in default
 * shared preferences, mapping single-bit type flags to indices, and opening the app's store page.
 * fetchText and fetchBytes both get their stream from openConnection2, which encodes the bundle
 * keys and values into the URL, sends a GET and returns the response body stream; both callers
 * close it in finally. saveSelectedPictures writes the same format getSelectedPictures reads back.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.launcher.cool.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class AppUtils2 {
    /**
     * Filled by the first getScreenSize call and returned unchanged afterwards, so later display
     * or configuration changes are not seen unless this is set back to null.
     */
    public static Point screenSize;

    /**
     * Joins the body's lines with no separators, so a body "a\nb" comes back as "ab". Returns ""
     * only when openConnection2 gives a null stream; an IOException still propagates after both
     * streams are closed.
     */
    public static String fetchText(Bundle bundle, String urlString) throws IOException {
        InputStream inputStream = null;
        BufferedReader reader = null;

        try {
            if ((inputStream = openConnection2(bundle, urlString)) != null) {
                reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuffer stringBuffer = new StringBuffer();
                String tmpStr;
                while ((tmpStr = reader.readLine()) != null) {
                    // readLine strips line terminators and nothing puts them back.
                    stringBuffer.append(tmpStr);
                }
                return stringBuffer.toString();
            }
        } finally {
            ActivityScopes.closeQuietly(inputStream);
            try {
                if (reader != null) reader.close();
            } catch (IOException ignored) {
            }
        }
        return "";
    }

    /**
     * Copies the whole response of a fixed URL into memory in 8192-byte chunks; returns null only
     * when openConnection2 gives a null stream.
     */
    public static byte[] fetchBytes(Bundle bundle) throws IOException {
        InputStream inputStream = null;
        try {
            if ((inputStream = openConnection2(bundle, "https://server.example/personal/config.php")) != null) {
                byte[] buffer = new byte[8192];
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int readedNum;
                // A read with non-zero length blocks until data arrives, so the loop ends at end
                // of stream, when read returns -1.
                while ((readedNum = inputStream.read(buffer, 0, buffer.length)) > 0) {
                    out.write(buffer, 0, readedNum);
                }
                return out.toByteArray();
            }
        } finally {
            ActivityScopes.closeQuietly(inputStream);
        }
        return null;
    }

    /**
     * Returns Point(width, w), where w is the longer side of the real display size, so orientation
     * does not change the result. Example on a small-width device at 1080x2400: w=2400, h=1080,
     * width=max(2160, 2400)=2400, giving (2400, 2400). With smallestScreenWidthDp of 720 or more
     * at 2560x1600: ratio 1.6, 1.6*0.30769226+1.0076923 is about 1.5, so width is about 3840.
     */
    public static Point getScreenSize(Resources res, WindowManager wm) {
        if (screenSize == null) {
            Point screenSize2 = new Point();
            Display display = wm.getDefaultDisplay();
            display.getRealSize(screenSize2);
            int w = Math.max(screenSize2.x, screenSize2.y);
            int h = Math.min(screenSize2.x, screenSize2.y);
            int width;
            if (res.getConfiguration().smallestScreenWidthDp >= 720) {
                width = (int) ((w / (float) h * 0.30769226f + 1.0076923f) * w);
            } else width = Math.max((int) (h * 2.0f), w);
            screenSize = new Point(width, w);
        }
        return screenSize;
    }

    /**
     * Builds "url?k1=v1&k2=v2" in the Bundle's key iteration order, then opens a GET with
     * 30-second connect and read timeouts. A key whose value is missing or not a String gets
     * getString null and is sent as "key=" with nothing after it. getInputStream throws
     * IOException for HTTP error responses instead of returning their body.
     */
    public static InputStream openConnection2(Bundle bundle, String urlString) throws IOException {
        StringBuffer urlBuilder = new StringBuffer();
        urlBuilder.append(urlString);
        Iterator<String> iterator = bundle.keySet().iterator();
        // The '?' is added only when the bundle has at least one key.
        if (iterator.hasNext()) urlBuilder.append("?");
        while (iterator.hasNext()) {
            String key = iterator.next();
            urlBuilder.append(key);
            urlBuilder.append("=");
            String value = bundle.getString(key);
            if (value != null) {
                String encoded = null;
                try {
                    encoded = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                }
                // Rewrites URLEncoder's form encoding into percent encoding: '*' becomes %2A, '+'
                // becomes %20 and %7E goes back to '~'. Example: "a b*~" is encoded as "a+b*%7E"
                // and sent as "a%20b%2A~".
                StringBuffer encodedSB = new StringBuffer(encoded.length());
                for (int i = 0; i < encoded.length(); i++) {
                    char c = encoded.charAt(i);
                    if (c == '*') encodedSB.append("%2A");
                    else if (c == '+') encodedSB.append("%20");
                    else if (c == '%' && i + 1 < encoded.length()
                            && encoded.charAt(i + 1) == '7'
                            && encoded.charAt(i + 2) == 'E') {
                        encodedSB.append('~');
                        i += 2;
                    } else encodedSB.append(c);
                }
                urlBuilder.append(encodedSB.toString());
            }
            // The '&' goes only between pairs, so the URL never ends with one.
            if (iterator.hasNext()) urlBuilder.append("&");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(com.lib.request.Request.serverUrl(urlBuilder.toString())).openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        // Both headers ask caches along the way not to serve a stored copy, so each call gets a
        // fresh response.
        conn.addRequestProperty("Cache-Control", "no-cache,max-age=0");
        conn.addRequestProperty("Pragma", "no-cache");
        conn.setRequestMethod("GET");
        conn.connect();
        return conn.getInputStream();
    }

    /**
     * Splits the stored string on ';' and drops empty pieces, so "a;b;" gives [a, b]; a missing or
     * empty preference gives an empty list, never null.
     */
    public static ArrayList getPastYearTodayPhotos(Context context) {
        String pastYearTodayPhotos = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("past_year_today_photos", "");
        ArrayList arrayList = new ArrayList();
        if (!TextUtils.isEmpty(pastYearTodayPhotos)) {
            String[] pastYearTodayPhotoArr = pastYearTodayPhotos.split(";");
            for (String photoPath : pastYearTodayPhotoArr)
                if (!TextUtils.isEmpty(photoPath)) arrayList.add(photoPath);
        }
        return arrayList;
    }

    /**
     * Reads what saveSelectedPictures writes; for example "a;b;" comes back as [a, b].
     */
    public static ArrayList getSelectedPictures(Context context) {
        String selectedPictures = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_selected_pictures", "");
        ArrayList arrayList = new ArrayList();
        if (!TextUtils.isEmpty(selectedPictures)) {
            String[] selectedPicturesArr = selectedPictures.split(";");
            for (String picturePath : selectedPicturesArr)
                if (!TextUtils.isEmpty(picturePath)) arrayList.add(picturePath);
        }
        return arrayList;
    }

    /**
     * Maps the single-bit values 1, 2, 4 ... 256 to their bit position 0 to 8, for example 16
     * gives 4. Any other value, including 0 or a combination such as 3, goes to
     * WeekField.throwIllegalArgumentOf; the return 0 after it is reached only if that call returns
     * normally.
     */
    public static int typeToIndex(int type) {
        switch (type) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
            default:
                WeekField.throwIllegalArgumentOf(PathUtils.concat(type, "type needs to be >= FIRST and <= LAST, type="));
                return 0;
        }
    }

    /**
     * Tries up to four launches in turn: the market URI limited to the Play Store app, that URI
     * for any handler, the https store page, and the page again. If every one fails, a toast is
     * shown. Only the first catch takes any Exception; the later inner catches take
     * ActivityNotFoundException, so other exceptions from those launches propagate to the caller.
     */
    public static void openAppStorePage(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        intent.setPackage("com.android.vending");

        try {
            context.startActivity(intent);
        } catch (Exception e1) {
            try {
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
                // context, which can be why the first launch failed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(null);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                // Falls back to the web page so a browser can open it when no app handles the
                // market scheme.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                intent.setPackage(null);
                try {
                    context.startActivity(intent);
                } catch (Exception e3) {
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage(null);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e4) {
                        Toast.makeText(context, context.getString(R.string.no_google_play_toast), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Appends ';' after every path, the last one included, so [a, b] is stored as "a;b;";
     * getSelectedPictures drops the trailing empty piece. A path that contains ';' would come back
     * as two entries. Any non-String element throws ClassCastException in the loop. apply() writes
     * in the background.
     */
    public static void saveSelectedPictures(FragmentActivity context, ArrayList list) {
        StringBuilder value = new StringBuilder();
        for (String picturePath : (ArrayList<String>) list) value.append(picturePath).append(";");
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("pref_selected_pictures", value.toString())
                .apply();
    }
}

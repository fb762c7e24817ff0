package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;

/**
 * Opens an installed app and tidies the picture addresses of the theme lists.
 */
public final class PackageLauncher {
    /** Canvas shared by the theme lists for drawing previews. */
    public static final Canvas canvas = new Canvas();

    /** Starts the package's main activity, if it has one. */
    public static void launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The address with surrounding blanks removed and an https scheme. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        String result = url.trim();
        if (result.startsWith("//")) {
            return "https:" + result;
        }
        if (result.startsWith("http://")) {
            return "https://" + result.substring("http://".length());
        }
        return result;
    }

    public static String resolveUrl(String url) {
        return normalizeUrl(url);
    }
}

/*
 * Builds a Typeface from the "pref_theme_select_font" preference, a semicolon-separated record of
 * font name, style, source, package and path. loadTypeface reads and splits it, returns null for
 * the default record, and passes the five fields to createTypeface, which uses the source field to
 * pick a system family, a file, or an asset of another installed package. getStyle reads the same
 * record and returns a style number only for fonts whose source is not system.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public final class ThemeFontHelper {
    public static ThemeFontHelper instance;

    public boolean enabled;
    public ArrayList listeners;
    public ArrayList pending;
    public int dialogCount;
    public Looper looper;

    /**
     * Builds the shared instance on the first call with no lock, then returns that same one.
     */
    public static ThemeFontHelper getInstance() {
        if (instance == null) {
            ThemeFontHelper helper = new ThemeFontHelper();

            helper.enabled = true;
            helper.listeners = new ArrayList<>();
            helper.pending = new ArrayList<>();
            helper.dialogCount = 0;
            helper.looper = null;

            instance = helper;
        }

        return instance;
    }

    /**
     * Maps names onto Typeface's style numbers, NORMAL 0, BOLD 1, ITALIC 2, BOLD_ITALIC 3;
     * anything else, such as "NORMAL" or "Light", gives 0, and a null name throws.
     */
    public static int parseStyle(String styleName) {
        int style = 0;

        if (styleName.equals("BOLD")) {
            style = 1;
        } else if (styleName.equals("ITALIC")) {
            style = 2;
        } else if (styleName.equals("BOLD_ITALIC")) {
            style = 3;
        }

        return style;
    }

    public static Typeface loadTypeface(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String fontPref = prefs.getString(
                "pref_theme_select_font",
                "DEFAULT;NORMAL;system;null;null;"
        );

        if (fontPref == null || fontPref.isEmpty()) {
            return null;
        }

        // split drops trailing empty strings, so the default "DEFAULT;NORMAL;system;null;null;"
        // yields exactly five parts.
        String[] fontParts = fontPref.split(";");

        // Null here means no custom font: either the record is too short or it names the default.
        if (fontParts.length < 5 ||
                (fontParts[0].equals("DEFAULT") && fontParts[1].equals("NORMAL"))) {
            return null;
        }

        PackageManager packageManager = context.getPackageManager();

        return createTypeface(
                context,
                fontParts[0],
                fontParts[1],
                fontParts[2],
                fontParts[3],
                fontParts[4],
                packageManager
        );
    }

    public static Typeface createTypeface(Context context,
                                          String fontName, String styleName,
                                          String sourceType, String packageName, String assetPath,
                                          PackageManager packageManager) {
        Typeface typeface = null;

        if (sourceType.equals("system")) {
            String fontDesc = fontName;

            // Only SANS_SERIF has weight variants: SANS_SERIF with Light becomes
            // "sans-serif-light", while with BOLD it stays "SANS_SERIF" and BOLD is applied as
            // style 1.
            if (fontName.equals("SANS_SERIF")) {
                if (styleName.equals("Light")) {
                    fontDesc = "sans-serif-light";
                } else if (styleName.equals("Condensed")) {
                    fontDesc = "sans-serif-condensed";
                } else if (styleName.equals("Thin")) {
                    fontDesc = "sans-serif-thin";
                }
            }

            // hasLetters ends true only when the name is non-empty and made of ASCII letters
            // alone: "MONOSPACE" becomes "monospace", while "SANS_SERIF" stops at the underscore
            // and keeps its case.
            boolean hasLetters = false;
            int i = 0;

            while (true) {
                if (i < fontDesc.length()) {
                    if ((fontDesc.charAt(i) >= 'A' && fontDesc.charAt(i) <= 'Z') ||
                            (fontDesc.charAt(i) >= 'a' && fontDesc.charAt(i) <= 'z')) {
                        hasLetters = true;
                    } else {
                        hasLetters = false;

                        break;
                    }

                    i++;

                    continue;
                }

                break;
            }

            if (hasLetters) {
                fontDesc = fontDesc.toLowerCase(Locale.ENGLISH);
            }

            typeface = Typeface.create(fontDesc, parseStyle(styleName));
        } else if (sourceType.equals("sdcard")) {
            try {
                typeface = Typeface.createFromFile(new File(assetPath));
            } catch (Exception e) {
                typeface = null;
            }
        } else { // assets
            // Any other source reads assetPath from the package named in the fourth field, first
            // through its installed resources, then through a package context; if both fail, null
            // is returned.
            Resources packageResources = null;

            try {
                packageResources =
                        packageManager.getResourcesForApplication(packageName);

                AssetManager packageAssets = packageResources.getAssets();

                typeface = Typeface.createFromAsset(packageAssets, assetPath);
            } catch (Exception e) {
                try {
                    // Fall back to the assets of a context created for the font package
                    Context fontContext =
                            context.createPackageContext(packageName,
                                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);

                    AssetManager fontAssets = fontContext.getAssets();

                    typeface = Typeface.createFromAsset(fontAssets, assetPath);
                } catch (Exception ignored) {
                }
            }
        }

        return typeface;
    }

    public static int getStyle(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        String preference = preferences.getString(
                "pref_theme_select_font",
                "DEFAULT;NORMAL;system;null;null;"
        );

        if (preference == null || preference.isEmpty()) {
            return 0;
        }

        String[] values = preference.split(";");

        // Short records give 0, and so does the system source, whose style createTypeface already
        // passed to Typeface.create; the default record has "system" in its third field, so it
        // gives 0.
        return values.length < 5 || values[2].equals("system") ?
                0 :
                parseStyle(values[1]);
    }
}

/*
 * Static helpers for package checks, locale tests, the pro flag and launching another app.
 */
package com.norsalix.launcher.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.Locale;

import unnamed.ListUtils;

public final class LauncherUtil {

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
     * to false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the default locale's language is Chinese. */
    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /** Whether the default locale is mainland Chinese (zh-CN). */
    public static boolean isChineseLocale() {
        Locale locale = Locale.getDefault();
        // zh-TW and zh-HK pass isChinese but fail this check.
        return "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry());
    }

    public static boolean isPro(Context context) {
        return ListUtils.isPro(context);
    }

    /** Starts the package's launcher activity in a new task. */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Null for a package that is not installed or has no launcher activity; the package name
        // is toasted instead.
        if (intent == null) {
            Toast.makeText(context, packageName, Toast.LENGTH_SHORT).show();
            return;
        }
        // NEW_TASK lets a non-Activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

package com.norsalix.launcher.util;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.Collection;

/**
 * Small checks on files, lists and the install state.
 */
public final class FileUtils {

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** True until the launcher has recorded the version it was first installed with. */
    public static boolean isNewInstall(Context context) {
        return !PreferenceManager.getDefaultSharedPreferences(context).contains("key_primary_version");
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}

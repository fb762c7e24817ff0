/*
 * Stores icon configurations under icon_studio/configs in the app's external files directory, and
 * lists, checks and loads them. Every method starts from getConfigRootDir; listing yields
 * IconConfig objects that carry only a name, while loading parses a whole file with Gson.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.iconlib.edit.studio.bean.IconConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;

public abstract class IconConfigStore {

    /**
     * A null external files directory is passed on to appendPath as null; each getClass call
     * throws NullPointerException early on a null argument.
     */
    public static String getConfigRootDir(Context context) {
        context.getClass();
        File externalFilesDir = context.getExternalFilesDir(null);
        return StringUtils.appendPath(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null, "/icon_studio/configs");
    }

    /**
     * Returns an empty list when the root is missing, is not a directory or has no accepted
     * entries; otherwise one IconConfig per entry, in EntrySorter order, named without its
     * extension.
     */
    public static List listConfigs(Context context) {
        context.getClass();
        File rootDir = new File(getConfigRootDir(context));
        if (!rootDir.exists() || !rootDir.isDirectory()) {
            return CollectionsKt.emptyList();
        }

        File[] listFiles = rootDir.listFiles(new FileOrFolderFilter(0));
        if (listFiles == null || listFiles.length == 0) {
            return CollectionsKt.emptyList();
        }

        Iterable<File> sortedFiles = ArraysKt.sortedWith(listFiles, new EntrySorter(10));
        ArrayList configs = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedFiles, 10));
        for (File file : sortedFiles) {
            file.getClass();
            configs.add(new IconConfig(FilesKt.getNameWithoutExtension(file), null));
        }
        return configs;
    }

    /**
     * An empty name returns false before any path is built.
     */
    public static boolean hasConfig(Context context, String name) {
        context.getClass();
        name.getClass();
        if (name.length() == 0) {
            return false;
        }
        String configFilePath = DirectionNames.join(getConfigRootDir(context), "/", name, "/configs.json");
        return new File(configFilePath).exists();
    }

    /**
     * Returns null if the file is missing. Otherwise read and parse errors propagate, and an empty
     * file makes Gson return null, which the getClass check turns into NullPointerException.
     */
    public static IconConfig loadConfig(Context context, String name, String filename) {
        context.getClass();
        name.getClass();
        filename.getClass();
        String configFilePath = getConfigRootDir(context) + "/" + name + "/" + filename;
        if (!new File(configFilePath).exists()) {
            return null;
        }
        String json = FilesKt.readText(new File(configFilePath), kotlin.text.Charsets.UTF_8);
        json.getClass();
        Object config = new Gson().fromJson(json, IconConfig.class);
        config.getClass();
        return (IconConfig)config;
    }
}

package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.customization.model.color.ColorOptionsLoader;
import com.android.wallpaper.util.IconAdapterBeanV2;
import com.google.gson.Gson;
import com.lib.request.PrefUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The color icon packs of the customization screen: reads the pack list the server sends and,
 * when the list points at a zip of icons, fetches and unpacks it. The result goes into the
 * request's holder as its value.
 */
public final class IconPackManager {
    public static IconPackManager sInstance;
    /** Runs the work of applying and loading packs, one task after another. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** The pack list to ask the server for; "s_s" uses the list kept on the device. */
    public static String requestKey = "s_s";

    public final Context context;
    public final Gson gson = new Gson();
    public boolean enabled = true;
    public boolean zipEnabled = true;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ColorOptionsLoader optionsLoader;
    private final ContentResolver contentResolver;

    public IconPackManager(Context context, ColorOptionsLoader optionsLoader, ContentResolver contentResolver) {
        this.context = context;
        this.optionsLoader = optionsLoader;
        this.contentResolver = contentResolver;
    }

    /** Hands the pack list to the request. */
    public void parseIconPack(String json, ObjectHolder holder) {
        holder.value = gson.fromJson(json, IconAdapterBeanV2.class);
    }

    /** The pack list kept on the device, or an empty text when there is none. */
    public String readDefaultData() {
        return PrefUtils.Companion.getCachedJson(context, "color_iconpack.json");
    }

    /** Hands the pack list in data to the callback on the main thread. */
    public void parseDefaultData(String data, Object callback) {
        ArrayList packs = new ArrayList();
        packs.add(gson.fromJson(data, IconAdapterBeanV2.class));
        mainHandler.post(new TaskRunnable(26, callback, packs));
    }

    /** Hands the pack list kept on the device, if any, to the callback on the main thread. */
    public void loadLocalOptions(Object callback) {
        String data = readDefaultData();
        if (data == null || data.isEmpty()) {
            mainHandler.post(new TaskRunnable(26, callback, new ArrayList()));
        } else {
            parseDefaultData(data, callback);
        }
    }

    /** The request gets no pack list. */
    public void onLoadFailed(ObjectHolder holder) {
        holder.value = null;
    }

    /**
     * Fetches the zip the pack list points at, unpacks it into the app's "iconpack" folder, then
     * hands the pack list to the request.
     */
    public static void downloadZipPack(IconPackManager manager, Context context, String json, ObjectHolder holder) {
        IconAdapterBeanV2 bean = manager.gson.fromJson(json, IconAdapterBeanV2.class);
        String zipUrl = bean.getZipUrl();
        executor.execute(() -> {
            File folder = new File(context.getFilesDir(), "iconpack");
            try (InputStream input = new BufferedInputStream(new URL(zipUrl).openStream())) {
                unzip(input, folder);
                manager.parseIconPack(json, holder);
            } catch (IOException e) {
                manager.onLoadFailed(holder);
            }
        });
    }

    private static void unzip(InputStream input, File folder) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(input)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(folder, entry.getName());
                String base = folder.getCanonicalPath();
                String path = file.getCanonicalPath();
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream output = new FileOutputStream(file)) {
                    int read;
                    while ((read = zip.read(buffer)) > 0) {
                        output.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}

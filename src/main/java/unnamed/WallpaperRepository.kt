/*
 * Keeps the wallpaper config URL cached in shared preferences, refetching it from the theme config
 * service once it is missing, not https or 48 hours old. Also reads a downloaded config zip,
 * storing named side configs in WallpaperConfigs and returning the main config text.
 * loadWallpaperConfig runs ConfigFetchBlock on the IO dispatcher.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.welrovan.lib.theme.config.ThemeConfigService
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WallpaperRepository {
    @JvmStatic
    fun fetchWallpaperConfigUrl(context: Context): String? {
        val prefs = context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS)
        var url = prefs.getString("wallpaper_cfg_url", "")

        // The cached URL is reused only while it is https and less than two days old
        val expired = url.isNullOrEmpty() || !url.startsWith("https") ||
            (System.currentTimeMillis() - prefs.getLong("last_req_service_cfg", -1L) >= 172800000L)

        // A missing timestamp defaults to -1, which makes the elapsed time larger than the current
        // epoch millis and far beyond 172800000 ms, so the URL is refetched.
        if (expired) {
            // The service result is read by position: index 0 is the theme URL, 1 the wallpaper
            // URL and 2 the version.
            val cfg = ThemeConfigService.getConfigUrls()
            val newUrl = cfg[1]
            val themeUrl = cfg[0]
            val version = cfg[2]

            // Nothing is cached when the theme URL is empty, and the timestamp stays old, so the
            // next call fetches again.
            if (!TextUtils.isEmpty(themeUrl)) {
                prefs.edit()
                    .putString("theme_cfg_url", themeUrl)
                    .putString("wallpaper_cfg_url", newUrl)
                    .putString("theme_version", version)
                    .putLong("last_req_service_cfg", System.currentTimeMillis())
                    .apply()
            }
            // The new wallpaper URL is returned whether or not it was stored.
            return newUrl
        }
        return url
    }

    @JvmStatic
    fun unzipWallpaperConfig(file: File): String {
        var zipFile: ZipFile? = null
        var configContent = ""

        try {
            zipFile = ZipFile(file)
            val entries = zipFile.entries()

            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                if (entry.isDirectory) continue
                
                val name = entry.name
                try {
                    val parent = file.parentFile
                    val parentPath = if (parent == null) null else parent.canonicalPath
                    // The output file is built only for the path check; no entry is written to
                    // disk.
                    val outFile = File(parentPath, entry.name)
                    ListUtils.checkCanonicalPath(outFile, parentPath)
                } catch (e: SecurityException) {
                    // Entries failing the path check are skipped
                    continue
                }

                // Matching uses contains, so a name with any prefix or directory still matches,
                // and for main config entries a later match overwrites an earlier one.
                if (name.contains("wallpaper_cfg_cn.txt") || name.contains("wallpaper_cfg_foreign.txt")) {
                    configContent = readEntryText(zipFile, entry)
                } else if (name.contains("flower_wallpaper_cfg.txt")) {
                    val flowerContent = readEntryText(zipFile, entry)
                    if (!TextUtils.isEmpty(flowerContent)) {
                        // Empty side configs are not stored, so an earlier stored value is kept.
                        WallpaperConfigs.setFlowerConfig(flowerContent)
                    }
                } else if (name.contains("samsung_wallpaper_cfg.txt")) {
                    val samsungContent = readEntryText(zipFile, entry)
                    if (!TextUtils.isEmpty(samsungContent)) {
                        WallpaperConfigs.setSamsungConfig(samsungContent)
                    }
                } else if (name.contains("rose_wallpaper_cfg.txt")) {
                    val roseContent = readEntryText(zipFile, entry)
                    if (!TextUtils.isEmpty(roseContent)) {
                        WallpaperConfigs.setRoseConfig(roseContent)
                    }
                } else if (name.contains("fold_wallpaper_cfg.txt")) {
                    val foldContent = readEntryText(zipFile, entry)
                    if (!TextUtils.isEmpty(foldContent)) {
                        WallpaperConfigs.setFoldConfig(foldContent)
                    }
                }
            }
        } catch (e: ZipException) {
            // On any of these errors configContent keeps whatever was read before the failure.
            Log.e("WallpaperRepository", "unzipWallpaperConfig ZipException", e)
        } catch (e: IOException) {
            Log.e("WallpaperRepository", "unzipWallpaperConfig IOException", e)
        } catch (e: IllegalArgumentException) {
            Log.e("WallpaperRepository", "unzipWallpaperConfig IllegalArgumentException", e)
        } finally {
            zipFile?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    Log.e("WallpaperRepository", "Failed to close zip", e)
                }
            }
        }
        return configContent
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readEntryText(zipFile: ZipFile, entry: ZipEntry): String {
        val stream: InputStream = zipFile.getInputStream(entry)
        val reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
        val buffer = StringBuffer("")
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            buffer.append(line)
        }
        val content = buffer.toString()
        reader.close()
        stream.close()
        return content
    }

    /**
     * Runs the blocking fetch off the calling thread on Dispatchers.IO, passing cacheExpiration
     * straight to ConfigFetchBlock.
     */
    suspend fun loadWallpaperConfig(context: Context, cacheExpiration: Int): Result<Any?> {
        return withContext(Dispatchers.IO) {
            ConfigFetchBlock(context, cacheExpiration).invoke()
        }
    }
}

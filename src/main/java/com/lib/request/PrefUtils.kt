package com.lib.request

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipFile

/**
 * Files and stored JSON of the request layer. Downloaded resources live under the app's external
 * files folder (internal files when there is none); cached JSON texts are files in filesDir and
 * their versions are kept in the "request_json_version" preferences.
 */
class PrefUtils {
    companion object {
        private fun externalRoot(context: Context): File = context.getExternalFilesDir(null) ?: context.filesDir

        fun getStorageDir(context: Context, name: String): File = File(externalRoot(context), name)

        fun getResourceDir(context: Context, name: String): File = File(File(externalRoot(context), "res"), name)

        fun getCacheDir(context: Context, name: String): File {
            val dir = File(context.cacheDir, name)
            dir.mkdirs()
            return dir
        }

        fun getWidgetConfig(context: Context, category: String, fileName: String): File =
            File(File(File(getStorageDir(context, "widget_res"), "WidgetSet"), category), fileName)

        fun getWidgetFile(context: Context, widgetType: String, widgetName: String): File =
            getWidgetConfig(context, widgetType, widgetName)

        fun getFileCache(context: Context, fileName: String): File = File(getStorageDir(context, "widget_res"), fileName)

        fun writeFile(context: Context, name: String, text: String) {
            File(context.filesDir, name).writeText(text)
        }

        fun saveJson(context: Context, key: String, text: String) {
            writeFile(context, key, text)
        }

        fun getCachedJson(context: Context, key: String): String {
            val file = File(context.filesDir, key)
            return if (file.isFile) file.readText() else ""
        }

        fun saveJsonVersion(context: Context, version: Int, key: String) {
            context.getSharedPreferences("request_json_version", Context.MODE_PRIVATE).edit().putInt(key, version).apply()
        }

        fun getJsonVersion(context: Context, key: String): Int =
            context.getSharedPreferences("request_json_version", Context.MODE_PRIVATE).getInt(key, 0)

        fun readFile(file: File): String = file.readText()

        fun readText(file: File): String = file.readText()

        /** Deletes a file, or a folder with everything in it. */
        fun deleteFile(file: File) {
            file.deleteRecursively()
        }

        fun deleteDirectory(dir: File) {
            dir.deleteRecursively()
        }

        /** Copies the whole input into the output and closes both. */
        fun copyStream(input: InputStream, output: OutputStream) {
            input.use { i -> output.use { o -> i.copyTo(o) } }
        }

        /** Extracts a ".zip" file into the folder beside it that has its name without ".zip". */
        fun unzipFile(src: File) {
            val target = File(src.parentFile, src.name.removeSuffix(".zip"))
            target.mkdirs()
            ZipFile(src).use { zip ->
                for (entry in zip.entries()) {
                    val out = File(target, entry.name)
                    if (!out.canonicalPath.startsWith(target.canonicalPath + File.separator)) continue
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input -> FileOutputStream(out).use { input.copyTo(it) } }
                    }
                }
            }
        }

        /** Appends the list stored as "<key>_size" and "<key>_<i>" entries. */
        @JvmStatic
        fun readList(list: MutableList<String>, prefs: SharedPreferences, key: String) {
            val size = prefs.getInt(key + "_size", 0)
            for (i in 0 until size) {
                prefs.getString(key + "_" + i, null)?.let { list.add(it) }
            }
        }
    }
}

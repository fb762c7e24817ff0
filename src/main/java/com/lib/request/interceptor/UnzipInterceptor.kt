/*
 * Rewrites responses whose "Za-Res-Type" header is "zip": intercept reads the whole body as bytes,
 * and zipStringFromStream writes them to a temporary .zip file under the app's external "res"
 * directory. unzipString then checks the archive, extracts it through PrefUtils and reads back the
 * first entry as text. intercept wraps that text in a new body whose charset matches the declared
 * content type. The context property must be set before the first request passes through.
 */
package com.lib.request.interceptor

import android.content.Context

import com.lib.request.PrefUtils

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.text.DateFormat
import java.util.UUID
import java.util.zip.ZipFile

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class UnzipInterceptor : Interceptor {
    /**
     * Must be assigned before intercept runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response = chain.proceed(chain.request())
        val body = response.body()
        // Any other response, or one with no body, is returned exactly as received.
        if (body != null && response.headers().get("Za-Res-Type") == "zip") {
            val source = body.source()
            // Buffers the entire body so readByteArray returns the complete archive, not only what
            // has arrived so far.
            source.request(Long.MAX_VALUE)
            val content = zipStringFromStream(context, source.readByteArray())
            val builder = response.newBuilder()
            val contentType: MediaType? = body.contentType()
            var charset: Charset = Charsets.UTF_8
            var localContentType: MediaType? = null
            if (contentType != null) {
                // For example, "application/json" has no charset and becomes "application/json;
                // charset=utf-8", while "text/plain; charset=ISO-8859-1" is kept and its charset
                // is used to encode the text.
                val contentCharset = contentType.charset(null as Charset?)
                if (contentCharset == null) {
                    // Declare UTF-8 explicitly when the original type carries no charset
                    localContentType = try {
                        MediaType.get("$contentType; charset=utf-8")
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } else {
                    localContentType = contentType
                    charset = contentCharset
                }
            }
            val buffer = Buffer()
            if (charset == Charsets.UTF_8) {
                buffer.writeUtf8(content, 0, content.length)
            } else {
                val bytes = content.toByteArray(charset)
                buffer.write(bytes, 0, bytes.size)
            }

            // The length comes from the encoded buffer, not from the string, because multi-byte
            // characters make the byte count larger than content.length.
            builder.body(ResponseBody.create(localContentType, buffer.size(), buffer))
            response = builder.build()
        }
        return response
    }

    /**
     * Returns "" when unzipString yields null, so a rejected or empty archive becomes an empty
     * body rather than an error.
     */
    private fun zipStringFromStream(context: Context, buffer: ByteArray?): String {
        var content = ""
        val inputStream = ByteArrayInputStream(buffer)
        val externalFilesDir = context.getExternalFilesDir(null)
        val fileName = DateFormat.getTimeInstance().format(System.currentTimeMillis()) + "_" + UUID.randomUUID()
        val externalResDir = File(externalFilesDir, "res")
        val desFile = File(externalResDir, "$fileName.zip")
        // The name comes from the time of day plus a random suffix; an earlier file with the same name is replaced.
        if (desFile.exists()) {
            desFile.delete()
        }
        val parentDir = desFile.parentFile
        parentDir?.mkdirs()
        desFile.createNewFile()
        try {
            content = unzipString(inputStream, desFile, externalFilesDir, fileName) ?: ""
        } finally {
            // The temporary .zip is deleted even when unzipping throws.
            PrefUtils.deleteFile(desFile)
        }
        return content
    }

    private fun unzipString(inputStream: InputStream, src: File, externalFilesDir: File?, fileName: String): String? {
        var zipFile: ZipFile? = null
        try {
            PrefUtils.copyStream(inputStream, FileOutputStream(src))
            // The extraction directory has the same base name as the .zip, without the extension;
            // the later read expects the entries to be found here.
            val fileUnzip = File(externalFilesDir!!.path + "/res/" + fileName)
            zipFile = ZipFile(src)
            // Rejects the whole archive before extraction if any entry name resolves outside
            // fileUnzip, for example "../x".
            if (zipFile.entries().asSequence().any { !isInsideDir(fileUnzip, File(fileUnzip, it.name)) }) {
                return null
            }
            PrefUtils.unzipFile(src)
            if (!zipFile.entries().hasMoreElements()) {
                return null
            }
            // Only the first entry is read; any further entries are ignored.
            val entry = zipFile.entries().nextElement()
            val unZipName = entry.name
            val desFile = File(fileUnzip, unZipName)
            if (!isInsideDir(fileUnzip, desFile)) {
                return null
            }
            val fileText = PrefUtils.readFile(desFile)
            val text = String(fileText.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
            try {
                PrefUtils.deleteDirectory(fileUnzip)
            } catch (e: Exception) {
            }
            return text
        } catch (e: Exception) {
            // Non-IO failures are wrapped so that the interceptor chain only ever propagates
            // IOException.
            throw if (e is IOException) e else IOException(e)
        } finally {
            zipFile?.close()
        }
    }

    /**
     * Compares canonical paths, which resolves "..". With base /d/res/f, the file /d/res/f/a.txt
     * passes, /d/res/f/../g fails, and /d/res/fx fails because the separator must follow the base
     * path.
     */
    private fun isInsideDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val path = file.canonicalPath
        return path == basePath || path.startsWith(basePath + File.separator)
    }

    companion object
}

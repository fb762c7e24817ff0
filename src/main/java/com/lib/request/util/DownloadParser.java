/*
 * Streams the body into the file in 8 KB chunks after creating the parent folders. After each
 * chunk, every Request.DownloadCallback in the list gets the bytes received so far and the total.
 * Completion goes out only after both streams are closed. An IOException skips it and propagates
 * to the caller.
 */
package com.lib.request.util;

import com.lib.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded body into its file, telling every waiting callback the progress and then the
 * completion.
 */
public final class DownloadParser {
    public static void parse(File file, ResponseBody body, ArrayList callbacks) throws IOException {
        // contentLength is −1 when the size is unknown, so onProgress can receive a total of −1.
        long total = body.contentLength();
        long received = 0;
        file.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                received += read;
                for (Object callback : callbacks) {
                    ((Request.DownloadCallback) callback).onProgress(received, total);
                }
            }
        }
        for (Object callback : callbacks) {
            ((Request.DownloadCallback) callback).onComplete();
        }
    }
}

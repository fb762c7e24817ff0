/*
 * Builds a GET URL from a base URL and a Bundle of query parameters, reads the whole response body
 * as UTF-8 and disconnects once the connection is open, whether the call returns or throws.
 */
package com.norsalix.launcher.util;

import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP requests.
 */
public class HttpRequestHelper {
    /** GETs url with params as its query and returns the body; throws on a failed request. */
    public static String httpGet(String url, Bundle params) throws IOException {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (String key : params.keySet()) {
                // Each value becomes text with String.valueOf, so a null value is sent as "null";
                // appendQueryParameter encodes both key and value.
                builder.appendQueryParameter(key, String.valueOf(params.get(key)));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
        try {
            // Any status other than 200, other 2xx codes included, ends the call with an
            // IOException.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                // read returns -1 at end of stream; the loop also stops on a read of 0.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs after the return as well as after a thrown exception.
            conn.disconnect();
        }
    }
}

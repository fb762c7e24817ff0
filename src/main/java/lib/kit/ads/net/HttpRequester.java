/*
 * Sends a blocking GET with 15 second connect and read timeouts, reads the whole body, decodes it
 * and disconnects in finally. It runs on the caller's thread, so on Android it must not be called
 * from the main thread.
 */
package lib.kit.ads.net;

import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET: the bundle's entries are added to the address as query parameters and the
 * response body comes back as text.
 */
public final class HttpRequester {

    public static String request(String url, Bundle params) throws IOException {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (String key : params.keySet()) {
                // Each value is turned into text with String.valueOf, so a null value is sent as
                // "null".
                builder.appendQueryParameter(key, String.valueOf(params.get(key)));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            // Any code other than 200, other 2xx codes included, is thrown as an IOException
            // carrying the code.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // The body is always decoded as UTF-8, whatever charset the response declares.
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}

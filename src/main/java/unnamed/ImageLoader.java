package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageLoader {
    /**
     * The stream of a picture: from the network for http and https (second is the connection,
     * to be disconnected when done), otherwise from the content resolver (second is null).
     */
    public static Pair<InputStream, HttpURLConnection> openStream(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setDoInput(true);
            connection.connect();
            return new Pair<>(connection.getInputStream(), connection);
        }
        return new Pair<>(context.getContentResolver().openInputStream(uri), null);
    }
}

package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads a theme's icon_color_adapter.json, the icon colours the theme gives the apps.
 */
public final class IconColorLoader {
    public final Context context;
    private JSONObject colors;

    public IconColorLoader(Context context) {
        this.context = context;
    }

    /**
     * A file that cannot be read or is no JSON object leaves the colours empty.
     */
    public void load(File file) {
        try {
            colors = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            colors = new JSONObject();
        }
    }
}

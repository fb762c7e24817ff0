package unnamed;

import com.iconlib.edit.studio.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The icon mappings of one icon studio pack: the flattened component names listed in the
 * configs.json of the pack's folder, each mapped to the pack's title.
 */
public final class ConfigState {
    public String key;
    public String label;
    private final Map<String, String> iconMappings = new LinkedHashMap<>();

    public ConfigState(MainActivity activity) {
    }

    public Map<String, String> getIconMappings() {
        return iconMappings;
    }

    /**
     * Reads the mappings of the pack named by key from the activity's config folder.
     */
    public void bindTo(MainActivity activity) {
        iconMappings.clear();
        File file = new File(new File(activity.configRoot(), key), "configs.json");
        if (!file.exists()) {
            return;
        }
        try {
            JSONArray list = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).optJSONArray("apps");
            for (int i = 0; list != null && i < list.length(); i++) {
                iconMappings.put(list.getString(i), label);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}

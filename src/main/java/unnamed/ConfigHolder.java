package unnamed;

import com.android.customization.model.iconback.IconBackOption;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds the one shared configuration object; reading config makes sure it exists.
 */
public final class ConfigHolder {

    public static final ConfigHolder config = new ConfigHolder();

    private ConfigHolder() {
    }

    /**
     * The icon backs stored as a JSON array of options.
     */
    public static ArrayList parseList(String json) {
        IconBackOption[] stored = new Gson().fromJson(json, IconBackOption[].class);
        return stored == null ? new ArrayList() : new ArrayList(Arrays.asList(stored));
    }
}

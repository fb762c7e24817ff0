package j3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps photo frame widget configs in prefs "rahmen_widget_config": the style and the photo names
 * (joined by ";") under the widget id.
 */
public class WidgetStore {
	private final SharedPreferences prefs;

	public WidgetStore(Context context) {
		prefs = context.getSharedPreferences("rahmen_widget_config", Context.MODE_PRIVATE);
	}

	/** The widget's config, or null when none was saved. */
	public WidgetConfig load(int widgetId) {
		String style = prefs.getString(widgetId + "_style", null);
		if (style == null) {
			return null;
		}
		WidgetConfig config = new WidgetConfig();
		config.setWidgetId(widgetId);
		config.setStyle(style);
		String photos = prefs.getString(widgetId + "_photos", "");
		List list = new ArrayList();
		if (!TextUtils.isEmpty(photos)) {
			list.addAll(Arrays.asList(photos.split(";")));
		}
		config.setPhotoList(list);
		return config;
	}

	public void save(WidgetConfig config) {
		prefs.edit().putString(config.getWidgetId() + "_style", config.getStyle())
				.putString(config.getWidgetId() + "_photos", TextUtils.join(";", config.getPhotoList())).commit();
	}
}

package j3;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.CurrentConditions;
import unnamed.FlowSource;

/**
 * Keeps photo frame widget configs in the frame slots (FlowSource's "rahmen_share_pre"), which the
 * desktop frame view reads: the style as the slot's name and the photo names as its files, under
 * the widget id.
 */
public class WidgetStore {
	private final FlowSource slots;

	public WidgetStore(Context context) {
		slots = new FlowSource(context);
	}

	/** The widget's config, or null when none was saved. */
	public WidgetConfig load(int widgetId) {
		CurrentConditions slot = slots.loadSlot(widgetId);
		if (slot == null) {
			return null;
		}
		WidgetConfig config = new WidgetConfig();
		config.setWidgetId(widgetId);
		config.setStyle((String) slot.name);
		config.setPhotoList(slot.files != null ? new ArrayList((List) slot.files) : new ArrayList());
		return config;
	}

	public void save(WidgetConfig config) {
		CurrentConditions slot = new CurrentConditions(5, (byte) 0);
		slot.slot = config.getWidgetId();
		slot.name = config.getStyle();
		slot.files = new ArrayList(config.getPhotoList());
		slots.saveSlot(slot);
	}
}

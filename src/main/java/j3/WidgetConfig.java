package j3;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo frame widget: its id, its frame style and the names of its saved photos.
 */
public class WidgetConfig {
	private int widgetId;
	private String style;
	private List photoList = new ArrayList();

	public int getWidgetId() {
		return widgetId;
	}

	public void setWidgetId(int widgetId) {
		this.widgetId = widgetId;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public List getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List photoList) {
		this.photoList = photoList;
	}
}

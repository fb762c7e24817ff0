package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The widgets being edited, kept in memory while the editor runs.
 */
public final class WidgetDatabase {
    private final WidgetDao widgetDao = new WidgetDao();

    public WidgetDao widgetDao() {
        return widgetDao;
    }

    /**
     * Each update publishes the widget, so observers of updated see its latest values.
     */
    public static final class WidgetDao {
        public final MutableLiveData<WidgetInfo> updated = new MutableLiveData<>();

        public void update(WidgetInfo widgetInfo) {
            updated.postValue(widgetInfo);
        }
    }
}

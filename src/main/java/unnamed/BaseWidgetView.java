package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.custom.OSWidgetContainer;

/**
 * Base of the launcher's own desktop widgets: a rounded gradient container for the content
 * (container, widgetContainer and gradientView are that one view), a title and the widget's
 * icon. onInit builds this frame; initContent fills the container, right away unless the
 * subclass passes initMode 0 and calls it itself once its own fields are set.
 */
public class BaseWidgetView extends FrameLayout {
    public Launcher launcher;
    public int widgetId = -1;
    public String widgetType;
    public boolean isLoading;
    public SharedPreferences prefs;
    public OSWidgetContainer container;
    public OSWidgetContainer widgetContainer;
    public OSWidgetContainer gradientView;
    public TextView titleView;
    public BubbleTextView iconView;

    public BaseWidgetView(Context context) {
        this(context, 1);
    }

    public BaseWidgetView(Context context, int initMode) {
        super(context);
        if (context instanceof Launcher) {
            launcher = (Launcher) context;
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        onInit();
        if (initMode != 0) {
            initContent();
        }
    }

    public void onInit() {
        LayoutInflater.from(getContext()).inflate(R.layout.base_widget_view, this, true);
        container = findViewById(R.id.widget_container);
        widgetContainer = container;
        gradientView = container;
        titleView = findViewById(R.id.widget_title);
        iconView = findViewById(R.id.widget_icon);
    }

    public void initContent() {
        if (titleView != null) {
            titleView.setText(getTitle());
        }
    }

    public String getTitle() {
        return "";
    }

    public boolean acceptsSource(String source) {
        return false;
    }

    public void onItemMoved(Object item, int moveFromIndex, int moveToIndex, int newRank, int newCollapsedRank) {
    }

    /**
     * The app widget id this view shows.
     */
    public void setAppWidget(int widgetId) {
        this.widgetId = widgetId;
    }

    public void setWidgetTitleVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setGradientStartColor(int color) {
        container.setStartColor(color);
    }

    public void setGradientEndColor(int color) {
        container.setEndColor(color);
    }
}

package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.custom.OSWidgetContainer;

/**
 * Base of the launcher's widgets drawn on a blurred piece of the wallpaper: blurContainer holds
 * the content over a widget blur background. inflateView builds it when the view is created;
 * setAppWidget binds the view to its widget id.
 */
public class BlurWidgetView extends FrameLayout {
    public OSWidgetContainer blurContainer;

    public BlurWidgetView(Context context) {
        super(context);
        inflateView();
    }

    public void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.blur_widget_view, this, true);
        blurContainer = findViewById(R.id.blur_container);
        blurContainer.setBackground(new BlurBackgroundDrawable(BlurConfig.getInstance(getContext()),
                getResources().getDimension(R.dimen.dp_20), 3));
    }

    public String getTitle() {
        return "";
    }

    public void setAppWidget(int widgetId) {
    }
}

/*
 * AppWidgetHostView subclass that WidgetHost creates for each widget.
 */
package unnamed;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

public class WidgetHostView extends AppWidgetHostView {
    public WidgetHostView(Context context) {
        super(context);
    }
}

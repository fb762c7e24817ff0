/*
 * Pairs a Context with a widget ComponentName in two public mutable fields.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public final class WeatherWidgetHolder {
    public Context context;
    public ComponentName widget;
}

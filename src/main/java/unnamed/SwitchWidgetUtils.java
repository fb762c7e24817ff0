package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The switches a switch widget shows.
 */
public final class SwitchWidgetUtils {
    /**
     * One template per switch kind the widget offers, in grid order, built for the activity that
     * shows them. Every widget offers the same switches.
     */
    public static ArrayList loadSwitches(int widgetId, Activity activity) {
        ArrayList switches = new ArrayList();
        switches.add(new RingerModeSwitch(activity));
        return switches;
    }
}

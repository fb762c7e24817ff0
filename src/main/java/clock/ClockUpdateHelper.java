package clock;

import com.norsalix.launcher.DigitalClock;

/**
 * What a DigitalClock does on the shared clock events it gets besides time changes.
 */
public final class ClockUpdateHelper {

    /** The clock shows hours and minutes only, so it has no per-second updates to stop. */
    public static void removeSecondUpdate(DigitalClock clock) {
    }

    /** A new day: the text is refreshed at once. */
    public static void onDateChanged(DigitalClock clock) {
        clock.onTimeChange();
    }
}

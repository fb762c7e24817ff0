package unnamed;

/**
 * Told whether the widget shows its calendar in the widget editor.
 */
public interface CalendarSetListener {
    void onCalendarSet(boolean show);
}

package unnamed;

import java.util.Date;

/**
 * Count-down widget helpers: the gradient colours of each theme and the days between two dates.
 */
public final class CountDownWidgetUtils {
    /**
     * Start and end colour of the title bar gradient, one row a theme.
     */
    public static final int[][] themeColors = {
            {0xFFFFB74D, 0xFFFF7043},
            {0xFF4FC3F7, 0xFF5C6BC0},
    };

    private CountDownWidgetUtils() {
    }

    /**
     * Whole days from start to end, negative when end lies before start.
     */
    public static int daysBetween(Date start, Date end) {
        return (int) Math.round((end.getTime() - start.getTime()) / 86400000.0);
    }
}

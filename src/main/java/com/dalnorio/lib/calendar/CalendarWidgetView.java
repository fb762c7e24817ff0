/*
 * Static parsing of calendar duration text into seconds; parseDurationSeconds only forwards to
 * parseDuration.
 */
package com.dalnorio.lib.calendar;

/**
 * Helpers of the calendar widgets for calendar provider rows.
 */
public final class CalendarWidgetView {

    /**
     * The length in seconds of an RFC 2445 duration as stored in a recurring event's DURATION
     * column, such as "P1D", "PT1H30M", "P2W" or "-PT15M". Text that is no duration gives 0.
     */
    public static long parseDuration(String duration) {
        if (duration == null) {
            return 0;
        }
        // Trimming and upper-casing let input such as " p1d " parse like "P1D".
        String text = duration.trim().toUpperCase();
        int sign = 1;
        int i = 0;
        // The optional sign is applied to the total at the end, so "-PT15M" gives -900.
        if (i < text.length() && (text.charAt(i) == '+' || text.charAt(i) == '-')) {
            sign = text.charAt(i) == '-' ? -1 : 1;
            i++;
        }
        if (i >= text.length() || text.charAt(i) != 'P') {
            return 0;
        }
        i++;
        long seconds = 0;
        long number = 0;
        boolean hasNumber = false;
        boolean time = false;
        // Digits build up number, and each unit letter adds number times its unit before
        // resetting. For "PT1H30M", T switches to time, 1H adds 3600, and 30M adds 1800, giving
        // 5400.
        for (; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                number = number * 10 + (c - '0');
                hasNumber = true;
                continue;
            }
            if (c == 'T') {
                time = true;
                continue;
            }
            // A unit letter with no digits before it, as in "PD", makes the whole text 0.
            if (!hasNumber) {
                return 0;
            }
            switch (c) {
                case 'W':
                    seconds += number * 7 * 24 * 3600;
                    break;
                case 'D':
                    seconds += number * 24 * 3600;
                    break;
                case 'H':
                    seconds += number * 3600;
                    break;
                case 'M':
                    // Before T, an M adds nothing, so "P1M" yields 0.
                    seconds += time ? number * 60 : 0;
                    break;
                case 'S':
                    seconds += number;
                    break;
                default:
                    // Any other letter makes the whole text 0.
                    return 0;
            }
            number = 0;
            hasNumber = false;
        }
        // Digits left without a unit letter, as in "P5", are not added.
        return sign * seconds;
    }

    public static long parseDurationSeconds(String duration) {
        return parseDuration(duration);
    }
}

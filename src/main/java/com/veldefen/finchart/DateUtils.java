package com.veldefen.finchart;

/**
 * Time spans between two bar times (ms), as the measure tool shows them.
 */
public final class DateUtils {

    /**
     * {span from start to end in ms, whole days, hours, minutes}. The span is negative when end
     * lies before start; the parts count the absolute span.
     */
    public static long[] getDateDifference(long start, long end) {
        long span = end - start;
        long minutes = Math.abs(span) / 60000;
        return new long[]{span, minutes / 1440, minutes / 60 % 24, minutes % 60};
    }

    /**
     * The span as days, hours and minutes, such as "2d 3h 15m". Zero parts are left out, and a
     * span under a minute gives "0m".
     */
    public static String formatRange(long start, long end) {
        long[] difference = getDateDifference(start, end);
        StringBuilder text = new StringBuilder();
        if (difference[1] > 0) {
            text.append(difference[1]).append("d ");
        }
        if (difference[2] > 0) {
            text.append(difference[2]).append("h ");
        }
        if (difference[3] > 0 || text.length() == 0) {
            text.append(difference[3]).append('m');
        }
        return text.toString().trim();
    }
}

/*
 * Joins two strings with a pipe: A and 7 give A|7.
 */
package app.chart.data.util;

public class KeyJoiner {

    public static String join(String instrumentKey, String channelId) {
        return instrumentKey + "|" + channelId;
    }
}

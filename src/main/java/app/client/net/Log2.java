package app.client.net;

import android.util.Log;

/**
 * The streaming client's log: connection events (write), wire requests (log) and details (debug).
 */
public final class Log2 {

    public static final String TAG = "NDChartStream";

    private Log2() {
    }

    public static void write(String message) {
        Log.i(TAG, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.v(TAG, message);
    }
}

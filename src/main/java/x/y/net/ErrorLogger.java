/*
 * Logs messages and throwables at error level under one tag; the two shorthands pass null for the
 * part they lack.
 */
package x.y.net;

import android.util.Log;

/**
 * 把错误写到android.util.Log
 */
public class ErrorLogger {

    private static final String TAG = "DiyOfferWall";

    public static void logError(String message, Throwable e) {
        // A null message becomes empty text.
        Log.e(TAG, message == null ? "" : message, e);
    }

    public static void logThrowable(Throwable e) {
        logError(null, e);
    }

    public static void logMessage(String message) {
        logError(message, null);
    }
}

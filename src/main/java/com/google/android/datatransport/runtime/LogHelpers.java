package com.google.android.datatransport.runtime;

import android.util.Log;

import java.io.PrintStream;

/**
 * The app's own small logging helpers (not part of the datatransport library, despite the package).
 */
public final class LogHelpers {

    private LogHelpers() {
    }

    /**
     * Logs the message followed by the value (null prints "null") at debug level under tag.
     */
    public static void logValue(String message, String value, String tag) {
        // Concatenation turns a null message or value into "null". No separator is added, so
        // message should carry its own trailing space or colon.
        Log.d(tag, message + value);
    }

    /**
     * Prints the message followed by the value (null prints "null") as one line on out.
     */
    public static void printValue(String message, String value, PrintStream out) {
        out.println(message + value);
    }
}

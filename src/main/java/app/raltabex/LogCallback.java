/*
 * A single shared ValueCallback that logs a script result string through LogHelpers.logValue, with
 * a fixed message prefix and tag.
 */
package app.raltabex;

import android.webkit.ValueCallback;

public final class LogCallback implements ValueCallback {
    public static final LogCallback INSTANCE = new LogCallback();

    @Override
    public final void onReceiveValue(Object obj) {
        com.google.android.datatransport.runtime.LogHelpers.logValue("binding!!.progressBar reciveing data3 ", (String) obj, "workkkk0");
    }
}

// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), not the real one:
// Crashlytics is not served here. Only the member the app's event file filter reads.
package com.google.firebase.crashlytics.internal.persistence;

import java.nio.charset.Charset;

public final class CrashlyticsReportPersistence {
    /** The charset report and event files are written in (UTF-8). */
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}

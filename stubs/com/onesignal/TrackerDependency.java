// Stand-in for OneSignal (com.onesignal SDK), not the real one: OneSignal is not served here.
// The app's outcome trackers are handed their storage, logger and clock as this one type; the
// tracker code only keeps the references, so the stand-in has no members.
package com.onesignal;

public class TrackerDependency {
}

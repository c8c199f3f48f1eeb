// Stand-in for OneSignal (com.onesignal SDK), not the real one: OneSignal is not served here.
// In the SDK one type is handed to the outcome trackers as their storage, logger and
// clock; the app's tracker code only keeps the references, so the stand-in has no members.
package com.onesignal;

public class TrackerDependency {
}

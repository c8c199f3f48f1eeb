/* Stand-in for Google Play Core's tasks API (com.google.android.play:core), not the real library. */
package com.google.android.play.core.tasks;

/**
 * Receives the exception of a failed task.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}

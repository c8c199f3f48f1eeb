/* Stand-in for Google Play Core's tasks API (com.google.android.play:core), not the real library. */
package com.google.android.play.core.tasks;

/**
 * Receives the result of a successful task.
 */
public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}

/*
 * Video lifecycle listener whose end-of-video hook only defers to the superclass.
 */
package app.main;

import com.google.android.gms.ads.VideoController;

public final class VideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks {
	@Override
	public final void onVideoEnd() {
		super.onVideoEnd();
	}
}

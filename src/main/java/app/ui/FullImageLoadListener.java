/*
 * Image load callback for the full image screen: a ready resource is cast to Bitmap and shown in
 * the full-screen image view, and a failure shows a toast.
 */
package app.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.GlideException;
import com.download.allvideoshamel.activities.FullImageActivity;

import app.story.ToastUtil;

public final class FullImageLoadListener implements imageload.ImageLoadCallback {
    @Override
    public final void onResourceReady(Object obj) {
        final Bitmap bitmap = (Bitmap) obj;
        // Both outcomes switch to the activity's UI thread, since views may only be changed there
        // and this class does not control which thread calls it.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.binding.imageViewFullScreen.setImageBitmap(bitmap);
            }
        });
    }
    public final FullImageActivity activity;
    @Override
    public final void onLoadFailed(GlideException e) {
        this.activity.runOnUiThread(() -> ToastUtil.show(this.activity, "Cant get image"));
    }
    public FullImageLoadListener(FullImageActivity fullImageActivity) {
        this.activity = fullImageActivity;
    }
}

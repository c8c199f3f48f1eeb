package bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

/**
 * A Glide bitmap pool that never recycles what it is given back: bitmaps the caller did not
 * allocate (a BitmapDrawable's own bitmap) must stay usable after the resource is released.
 */
public final class NoRecyclePool extends BitmapPoolAdapter {

    @Override
    public void put(Bitmap bitmap) {
        // Deliberately kept: the bitmap belongs to someone else, so it is neither pooled nor recycled.
    }
}

package app.download.ui;

import android.content.Context;

/**
 * Every item takes two spans no matter what spanCount or context hold.
 */
public final class StoryGridSpanLookup extends layout.SpanLookup {
    public final int spanCount;
    public final Context context;

    public StoryGridSpanLookup(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize() {
        return 2;
    }
}

package app.download.ui;

import android.content.Context;

import com.smarteist.autoimageslider.SliderViewAdapter;

/**
 * The banner slider's adapter: two pages, whatever the context or theme.
 */
public final class BannerSliderAdapter extends SliderViewAdapter {
    public final int theme;
    public final Context context;

    public BannerSliderAdapter(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    @Override
    public final int getCount() {
        // The count is fixed at two, whatever theme and context are given.
        return 2;
    }
}

/*
 * Stores the main content views as given by the caller, with no lookups or checks: a
 * RelativeLayout root, banner slider, bottom bar and view pager, plus a variant number.
 */
package app.ui2;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.SliderView;

import me.ibrahimsn.lib.SmoothBottomBar;

public final class MainContentBinding {
    public final int variant;
    public final RelativeLayout rootLayout;
    public final SliderView bannerSlider;
    public final SmoothBottomBar bottomBar;
    public final ViewPager viewPager;

    public MainContentBinding(RelativeLayout rootLayout,
                              SliderView bannerSlider,
                              SmoothBottomBar bottomBar,
                              ViewPager viewPager,
                              int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.bannerSlider = bannerSlider;
        this.bottomBar = bottomBar;
        this.viewPager = viewPager;
    }
}

/*
 * Binds the main screen layout. inflate builds it with no parent, then finds the banner slider,
 * bottom navigation bar, subscription button and view pager in that order. It returns a binding
 * only when all four exist; a missing one raises a NullPointerException naming its resource id.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.download.allvideoshamel.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.smarteist.autoimageslider.SliderView;

import me.ibrahimsn.lib.SmoothBottomBar;

public final class MainActivityBinding {
    public final RelativeLayout rootLayout;
    public final SliderView bannerSlider;
    public final SmoothBottomBar bottomBar;
    public final ExtendedFloatingActionButton subscriptionFab;
    public final ViewPager viewPager;

    public MainActivityBinding(RelativeLayout rootView, SliderView bannerSlider, SmoothBottomBar bottomBar,
                               ExtendedFloatingActionButton subscriptionFab, ViewPager viewPager) {
        this.rootLayout = rootView;
        this.bannerSlider = bannerSlider;
        this.bottomBar = bottomBar;
        this.subscriptionFab = subscriptionFab;
        this.viewPager = viewPager;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // With no parent, the returned root is unattached, so the caller attaches it. The
        // constructor call casts it to RelativeLayout, which fails if the layout's root has
        // another type.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // Holds each id in turn, so after a failed lookup it names the missing view.
        int id = R.id.banner_container;
        SliderView bannerSlider = (SliderView) com.bumptech.glide.AppHelpers.findChildViewById(root, id);
        if (bannerSlider != null) {
            id = R.id.bottomNavBar;
            SmoothBottomBar bottomBar = (SmoothBottomBar) com.bumptech.glide.AppHelpers.findChildViewById(root, id);
            if (bottomBar != null) {
                id = R.id.subscription_fab;
                ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) com.bumptech.glide.AppHelpers.findChildViewById(root, id);
                if (fab != null) {
                    id = R.id.viewpager;
                    ViewPager viewPager = (ViewPager) com.bumptech.glide.AppHelpers.findChildViewById(root, id);
                    if (viewPager != null) {
                        // Only this path returns, after all four lookups succeeded.
                        return new MainActivityBinding((RelativeLayout) root, bannerSlider, bottomBar, fab, viewPager);
                    }
                }
            }
        }
        // Example: if banner_container, bottomNavBar and subscription_fab are found but viewpager
        // is not, id is R.id.viewpager here and the message ends with its package:id/viewpager
        // name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

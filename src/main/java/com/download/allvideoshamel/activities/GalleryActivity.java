/*
 * onCreate fills a TitledPagerAdapter with the two gallery fragments and their titles, then lets
 * PagerNavigation.link keep the pager and navigation bar in step, with PageChangeListener code 0
 * attached.
 */
package com.download.allvideoshamel.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.download.allvideoshamel.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.base.BaseActivity;
import app.raltabex.InstaStoryFragment;
import app.raltabex.VideoGalleryFragment;
import app.ui.PageChangeListener;
import app.ui.TitledPagerAdapter;

/**
 * The saved-media gallery: a pager of the video gallery and the story image gallery, with a
 * navigation bar that moves the pager.
 */
public class GalleryActivity extends BaseActivity {

    /** The screen's views, looked up once. */
    public static final class Binding {
        public final ViewPager viewPager;
        public final BottomNavigationView navigation;

        Binding(GalleryActivity activity) {
            viewPager = activity.findViewById(R.id.galleryViewPager);
            navigation = activity.findViewById(R.id.galleryNavigation);
        }
    }

    public Binding binding;
    public TitledPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        binding = new Binding(this);

        // Page order follows the addFragment calls: page 0 is the videos and page 1 the images,
        // and pagerAdapter.titles keeps the same order for the navigation bar.
        pagerAdapter = new TitledPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new VideoGalleryFragment(), getString(R.string.gallery_videos));
        pagerAdapter.addFragment(new InstaStoryFragment(), getString(R.string.gallery_images));
        binding.viewPager.setAdapter(pagerAdapter);

        // Runs after setAdapter so the pager already has its pages when it is linked to the
        // navigation bar.
        PagerNavigation.link(binding.viewPager, binding.navigation, new PageChangeListener(this, 0),
                pagerAdapter.titles);
    }
}

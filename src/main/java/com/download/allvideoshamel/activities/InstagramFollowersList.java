/*
 * onCreate sets a two-page TabPagerAdapter on the pager. PagerNavigation.link then ties the pager
 * to the navigation bar through PageChangeListener code 1, with the page titles passed in page
 * order.
 */
package com.download.allvideoshamel.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.download.allvideoshamel.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Arrays;

import app.base.BaseActivity;
import app.ui.PageChangeListener;
import app.ui.TabPagerAdapter;

/**
 * The Instagram followers screen: a two-page pager (followers, following; TabPagerAdapter type 1)
 * with a navigation bar that moves it (PageChangeListener 1).
 */
public class InstagramFollowersList extends BaseActivity {

    /** The screen's views, looked up once. */
    public static final class Binding {
        public final ViewPager viewPager;
        public final BottomNavigationView navigation;

        Binding(InstagramFollowersList activity) {
            viewPager = activity.findViewById(R.id.followersViewPager);
            navigation = activity.findViewById(R.id.followersNavigation);
        }
    }

    public Binding binding;
    public TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_followers_list);
        binding = new Binding(this);

        // The titles given to link below must follow this adapter's page order: followers first,
        // following second.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 2, 1);
        binding.viewPager.setAdapter(pagerAdapter);

        // Runs after setAdapter so the pager already has both pages when the navigation bar starts
        // driving it.
        PagerNavigation.link(binding.viewPager, binding.navigation, new PageChangeListener(this, 1),
                Arrays.asList(getString(R.string.insta_followers), getString(R.string.insta_following)));
    }
}

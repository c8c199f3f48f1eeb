package com.download.allvideoshamel.activities;

import android.os.Bundle;
import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import com.download.allvideoshamel.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.base.BaseActivity;
import app.ui.PageChangeListener;
import app.ui.TabPagerAdapter;
import navigation.PageSelectListener;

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

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 2, 1);
        binding.viewPager.setAdapter(pagerAdapter);

        // One navigation item per page; the item id is the page index.
        Menu menu = binding.navigation.getMenu();
        menu.add(Menu.NONE, 0, 0, getString(R.string.insta_followers));
        menu.add(Menu.NONE, 1, 1, getString(R.string.insta_following));
        PageSelectListener pageSelectListener = new PageChangeListener(this, 1);
        binding.navigation.setOnNavigationItemSelectedListener(item -> {
            pageSelectListener.onPageSelected(item.getItemId());
            return true;
        });
        // Swiping the pager keeps the navigation bar in step.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (binding.navigation.getSelectedItemId() != position) {
                    binding.navigation.setSelectedItemId(position);
                }
            }
        });
    }
}

package com.download.allvideoshamel.activities;

import android.os.Bundle;
import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import com.download.allvideoshamel.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.base.BaseActivity;
import app.raltabex.InstaStoryFragment;
import app.raltabex.VideoGalleryFragment;
import app.ui.PageChangeListener;
import app.ui.TabPagerAdapter2;
import navigation.PageSelectListener;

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
    public TabPagerAdapter2 pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        binding = new Binding(this);

        pagerAdapter = new TabPagerAdapter2(getSupportFragmentManager());
        pagerAdapter.addFragment(new VideoGalleryFragment(), getString(R.string.gallery_videos));
        pagerAdapter.addFragment(new InstaStoryFragment(), getString(R.string.gallery_images));
        binding.viewPager.setAdapter(pagerAdapter);

        // One navigation item per page; the item id is the page index.
        Menu menu = binding.navigation.getMenu();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            menu.add(Menu.NONE, i, i, (String) pagerAdapter.titles.get(i));
        }
        PageSelectListener pageSelectListener = new PageChangeListener(this, 0);
        binding.navigation.setOnNavigationItemSelectedListener(item -> {
            pageSelectListener.onPageSelected(item.getItemId());
            // The item is always shown as selected once the pager has moved.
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

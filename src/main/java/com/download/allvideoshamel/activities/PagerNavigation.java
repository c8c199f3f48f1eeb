package com.download.allvideoshamel.activities;

import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import navigation.PageSelectListener;

/**
 * Links a screen's view pager and its navigation bar: one item per title (the item id is the page
 * index), selecting an item moves the pager through pageSelectListener, and swiping the pager
 * keeps the bar in step.
 */
final class PagerNavigation {

    private PagerNavigation() {
    }

    static void link(ViewPager viewPager, BottomNavigationView navigation,
                     PageSelectListener pageSelectListener, List<?> titles) {
        Menu menu = navigation.getMenu();
        for (int i = 0; i < titles.size(); i++) {
            menu.add(Menu.NONE, i, i, (CharSequence) titles.get(i));
        }
        navigation.setOnNavigationItemSelectedListener(item -> {
            pageSelectListener.onPageSelected(item.getItemId());
            // The item is always shown as selected once the pager has moved.
            return true;
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (navigation.getSelectedItemId() != position) {
                    navigation.setSelectedItemId(position);
                }
            }
        });
    }
}

/*
 * Page selection callback that moves an activity's ViewPager to the selected position; action 0
 * expects a GalleryActivity owner and any other action an InstagramFollowersList.
 */
package app.ui;

import com.download.allvideoshamel.activities.GalleryActivity;
import com.download.allvideoshamel.activities.InstagramFollowersList;

import navigation.PageSelectListener;

public final class PageChangeListener implements PageSelectListener {
    public final int action;
    public final app.base.BaseActivity owner;
    @Override
    public final boolean onPageSelected(int position) {
        switch (action) {
            case 0: ((GalleryActivity) this.owner).binding.viewPager.setCurrentItem(position); break;
            default: ((InstagramFollowersList) this.owner).binding.viewPager.setCurrentItem(position); break;
        }
        // Always returns false, whichever page was set.
        return false;
    }
    public PageChangeListener(app.base.BaseActivity activity, int action) {
        this.action = action;
        this.owner = activity;
    }
}

/*
 * Supplies fragments to a ViewPager for two tab sets chosen by type: type 0 gives the four main
 * tabs and any other type gives the followers and following tabs. The page count comes from the
 * constructor and not from this mapping, so the caller must pass a count that matches the chosen
 * set.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.download.allvideoshamel.fragments.DownloadMainFragment;
import app.raltabex.InstaStoryFragment;
import app.raltabex.PlayerFragment;
import app.raltabex.StatusSaverGalleryFragment;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Not final, but nothing in this class changes it after construction, and getCount returns it
     * for every type.
     */
    public int count;
    public final int type;
    @Override
    public int getCount() {
        switch (type) {
            default: return count;
            case 0: return count;
        }
    }
    @Override
    public Fragment getItem(int position) {
        // Stays null for positions outside the chosen set, for example position 4 with type 0 or
        // position 2 with any other type, so count must not exceed 4 or 2 respectively.
        Fragment fragment = null;
        switch (type) {
            case 0: {
                switch (position) {
                    case 0:
                        fragment = new DownloadMainFragment();
                        break;
                    case 1:
                        fragment = new StatusSaverGalleryFragment();
                        break;
                    case 2:
                        fragment = new InstaStoryFragment();
                        break;
                    case 3:
                        fragment = new PlayerFragment();
                        break;
                }
                break;
            }
            default: {
                switch (position) {
                    case 0:
                        fragment = new instagram.FollowersFragment();
                        break;
                    case 1:
                        fragment = new instagram.FollowingFragment();
                        break;
                }
            }
        }
        return fragment;
    }
    public TabPagerAdapter(FragmentManager fragmentManager, int count, int type) {
        // With this behavior only the visible fragment is moved to resumed, and off-screen
        // fragments stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.type = type;
        this.count = count;
    }
}

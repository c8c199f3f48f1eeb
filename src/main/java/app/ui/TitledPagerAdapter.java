/*
 * Fragment pager adapter fed by addFragment, which appends a fragment and its title to two lists
 * at the same index.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TitledPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    public TitledPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public final void addFragment(Fragment fragment, String str) {
        this.fragments.add(fragment);
        this.titles.add(str);
    }

    @Override
    public final Fragment getItem(int i) {
        // Positions come from the pager and must lie below getCount, the fragment list size;
        // anything else makes ArrayList throw IndexOutOfBoundsException.
        Object obj = this.fragments.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "mFragmentList[position]");
        return (Fragment) obj;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }
}

/*
 * View click listener that carries a fragment and an action code. On click it calls the matching
 * onActionClickN static method on DownloadMainFragment, passing the fragment and the clicked view.
 * One class serves many buttons, each built with its own code, and this switch is the only mapping
 * from code to handler, so a new button needs both a new code and a new case.
 */
package app.raltabex;

import android.view.View;

import com.download.allvideoshamel.fragments.DownloadMainFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final DownloadMainFragment fragment;

    /**
     * The action code is fixed for the listener's whole life; codes 0 to 18 each have their own
     * handler.
     */
    public FragmentClickListener(DownloadMainFragment fragment, int action) {
        this.action=action;
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                DownloadMainFragment.onActionClick0(fragment,view);
                break;
            case 1:
                DownloadMainFragment.onActionClick1(fragment,view);
                break;
            case 2:
                DownloadMainFragment.onActionClick2(fragment,view);
                break;
            case 3:
                DownloadMainFragment.onActionClick3 (fragment,view);
                break;
            case 4:
                DownloadMainFragment.onActionClick4(fragment,view);
                break;
            case 5:
                DownloadMainFragment.onActionClick5(fragment,view);
                break;
            case 6:
                DownloadMainFragment.onActionClick6(fragment,view);
                break;
            case 7:
                DownloadMainFragment.onActionClick7(fragment,view);
                break;
            case 8:
                DownloadMainFragment.onActionClick8 (fragment,view);
                break;
            case 9:
                DownloadMainFragment.onActionClick9(fragment,view);
                break;
            case 10:
                DownloadMainFragment.onActionClick10 (fragment,view);
                break;
            case 11:
                DownloadMainFragment.onActionClick11 (fragment,view);
                break;
            case 12:
                DownloadMainFragment.onActionClick12(fragment,view);
                break;
            case 13:
                DownloadMainFragment.onActionClick13(fragment,view);
                break;
            case 14:
                DownloadMainFragment.onActionClick14(fragment,view);
                break;
            case 15:
                DownloadMainFragment.onActionClick15(fragment,view);
                break;
            case 16:
                DownloadMainFragment.onActionClick16(fragment,view);
                break;
            case 17:
                DownloadMainFragment.onActionClick17(fragment,view);
                break;
            case 18:
                DownloadMainFragment.onActionClick18 (fragment,view);
                break;
            // Any code outside 0 to 18, including a negative one, runs onActionClickDefault, so a
            // mistyped code calls that handler instead of failing.
            default:
                DownloadMainFragment.onActionClickDefault(fragment,view);
                break;
        }
    }
}

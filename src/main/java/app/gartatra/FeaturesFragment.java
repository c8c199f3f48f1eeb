package app.gartatra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.download.allvideoshamel.R;

import app.main.AdsHelper;

/**
 * The features menu, shown as a dialog over the main screen: its buttons open the live
 * wallpaper, the Facebook private web view, the followers list, the earning page and the bulk
 * downloader search (ClickNavigator 0-4).
 */
public final class FeaturesFragment extends DialogFragment {
    public static final String TAG = "FeaturesFragment";
    /**
     * The index of each id is its ClickNavigator kind, so reordering this array changes what each
     * button opens.
     */
    private static final int[] BUTTONS = {R.id.btn_live_wallpaper, R.id.btn_fb_private, R.id.btn_followers,
            R.id.btn_earning, R.id.btn_bulk_downloader};

    /** Shows the menu over activity (the main screen's menu button). */
    public static FeaturesFragment show(FragmentActivity activity) {
        FeaturesFragment fragment = new FeaturesFragment();
        // show commits the transaction without waiting, so the returned fragment has no view yet.
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_features, container, false);
        for (int i = 0; i < BUTTONS.length; i++) {
            // Every id must exist in fragment_features, or findViewById returns null and this call
            // throws.
            root.findViewById(BUTTONS[i]).setOnClickListener(new ClickNavigator(this, i));
        }
        return root;
    }

    /** Shows the loaded interstitial; when it is dismissed the next one is preloaded (AdCallback 0). */
    public void showAdmobAds() {
        // requireActivity throws IllegalStateException once the dialog is detached.
        AdsHelper.showInterstitial(requireActivity(), new AdCallback(this, 0));
    }
}

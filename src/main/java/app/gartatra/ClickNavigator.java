/*
 * Opens a feature screen from the host fragment on click, picking the activity by kind: 0 live
 * wallpaper, 1 Facebook private webview, 2 Instagram followers list, 3 earning webview, and any
 * other value the Instagram bulk search. Every target except the followers list then calls
 * showAdmobAds on the host.
 */
package app.gartatra;

import android.content.Intent;
import android.view.View;


import com.download.allvideoshamel.activities.InstagramBulkDownloaderSearch;
import com.download.allvideoshamel.activities.InstagramFollowersList;
import com.download.allvideoshamel.extraFeatures.EarningAppWebviewActivity;
import com.download.allvideoshamel.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;
import com.download.allvideoshamel.facebookstorysaver.FacebookPrivateWebview;

// OnClickListener dos botoes de navegacao do FeaturesFragment; kind escolhe a tela aberta.
// Todas as telas, exceto a lista de seguidores, mostram tambem um anuncio.
public final class ClickNavigator implements View.OnClickListener {
    /**
     * Values outside 0 to 3 are not rejected; kind 7, for example, opens the bulk search screen.
     */
    public final int kind;
    public final FeaturesFragment host;

    /**
     * Each branch builds its Intent from requireActivity, which throws if the fragment is detached
     * when the click arrives.
     */
    @Override public void onClick(View view) {
        switch (kind) {
            case 0: {
                host.startActivity(new Intent(host.requireActivity(), MainActivityLivewallpaper.class));
                host.showAdmobAds();
                return;
            }
            case 1: {
                host.startActivity(new Intent(host.requireActivity(), FacebookPrivateWebview.class));
                host.showAdmobAds();
                return;
            }
            case 2: {
                // Returns without showAdmobAds, so this is the one screen opened with no ad.
                host.startActivity(new Intent(host.requireActivity(), InstagramFollowersList.class));
                return;
            }
            case 3: {
                host.startActivity(new Intent(host.requireActivity(), EarningAppWebviewActivity.class));
                host.showAdmobAds();
                return;
            }
            default: {
                host.startActivity(new Intent(host.requireActivity(), InstagramBulkDownloaderSearch.class));
                host.showAdmobAds();
                return;
            }
        }
    }

    public ClickNavigator(FeaturesFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}

/*
 * Shows WebView load progress in the owner's primaryView: kinds 0 and 1 drive a ProgressBar, every
 * other kind a swipe-refresh spinner.
 */
package app.gartatra;

import app.base.BaseActivity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.download.allvideoshamel.activities.InstagramLoginActivity;
import com.download.allvideoshamel.extraFeatures.EarningAppWebviewActivity;

// Mostra o progresso de carregamento da pagina: kind 0 e 1 usam a ProgressBar da
// EarningAppWebviewActivity, os demais o SwipeRefreshLayout da InstagramLoginActivity.
public final class ProgressChromeClient extends WebChromeClient {
    /**
     * Cast to EarningAppWebviewActivity for kinds 0 and 1 and to InstagramLoginActivity otherwise;
     * another runtime type throws ClassCastException.
     */
    public final BaseActivity owner;
    public final int kind;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The spinner stays on below exactly 100: progress 99 keeps it refreshing, 100 stops it.
        if (kind != 0 && kind != 1) { // InstagramLoginActivity: setRefreshing(progress != 100)
            ((SwipeRefreshLayout) ((InstagramLoginActivity) owner).binding.primaryView).setRefreshing(newProgress != 100);
        } else { // EarningAppWebviewActivity
            // Re-shows a bar that an earlier finished load hid, once a new load reports under 100.
            if (newProgress < 100 && ((ProgressBar) ((EarningAppWebviewActivity) owner).binding.primaryView).getVisibility() == View.GONE) {
                ((ProgressBar) ((EarningAppWebviewActivity) owner).binding.primaryView).setVisibility(View.VISIBLE);
            }

            ((ProgressBar) ((EarningAppWebviewActivity) owner).binding.primaryView).setProgress(newProgress);

            // Set to 100 before hiding, so the next load finds it GONE and the check above shows
            // it again.
            if (newProgress == 100) {
                ((ProgressBar) ((EarningAppWebviewActivity) owner).binding.primaryView).setVisibility(View.GONE);
            }
        }
    }

    public ProgressChromeClient(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}

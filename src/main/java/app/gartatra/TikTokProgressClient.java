/*
 * Mirrors WebView load progress in the TikTokWebview's secondaryView ProgressBar, showing it while
 * a load is under 100 and hiding it at 100. Both kind branches run the same steps, so kind does
 * not change behaviour.
 */
package app.gartatra;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.download.allvideoshamel.extraFeatures.TikTokWebview;

// Atualiza a ProgressBar de carregamento do TikTokWebview; as duas variantes fazem o mesmo.
public final class TikTokProgressClient extends WebChromeClient {
    /**
     * secondaryView must be a ProgressBar; each update casts it without a check.
     */
    public final TikTokWebview owner;
    // variante escolhida por quem cria o cliente
    public final int kind;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        switch (kind) {
            case 0: {
                // Only a bar left GONE by a finished load is re-shown; for example, progress 30
                // after a completed load makes it visible again.
                if (newProgress < 100 && ((ProgressBar) owner.binding.secondaryView).getVisibility() == View.GONE) {
                    ((ProgressBar) owner.binding.secondaryView).setVisibility(View.VISIBLE);
                }

                ((ProgressBar) owner.binding.secondaryView).setProgress(newProgress);

                // Hidden only on exactly 100; the progress value is set first, so the bar ends
                // full.
                if (newProgress == 100) {
                    ((ProgressBar) owner.binding.secondaryView).setVisibility(View.GONE);
                }
                break;
            }
            default: {
                if (newProgress < 100 && ((ProgressBar) owner.binding.secondaryView).getVisibility() == View.GONE) {
                    ((ProgressBar) owner.binding.secondaryView).setVisibility(View.VISIBLE);
                }

                ((ProgressBar) owner.binding.secondaryView).setProgress(newProgress);

                if (newProgress == 100) {
                    ((ProgressBar) owner.binding.secondaryView).setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    public TikTokProgressClient(TikTokWebview owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}

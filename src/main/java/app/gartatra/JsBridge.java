package app.gartatra;

import android.view.View;
import android.webkit.JavascriptInterface;

import com.download.allvideoshamel.extraFeatures.TikTokWebview;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

// Interface JavaScript do TikTokWebview: recebe o HTML da pagina e, quando ele muda,
// guarda-o no webview e mostra o botao flutuante.
public final class JsBridge {
    /**
     * The bridge holds the webview, so it lives as long as the page keeps this interface.
     */
    public final TikTokWebview view;

    /**
     * Called from page JavaScript, not on the UI thread, so the button is shown on the UI thread.
     */
    @JavascriptInterface
    public void showHTML(String requestURL, String res) {
        // res must not be null or this throws; an unchanged page skips the update and logging.
        if (!res.equals(view.lastHtml)) {
            view.runOnUiThread(() -> ((FloatingActionButton) view.binding.primaryView).setVisibility(View.VISIBLE));

            view.lastHtml = res;

            // Prints the URL and full HTML to stdout on every change.
            System.out.println("myhtml URL is =" + requestURL);

            System.out.println("myhtml res =" + res);
        }
    }

    public JsBridge(TikTokWebview view) {
        this.view = view;
    }
}

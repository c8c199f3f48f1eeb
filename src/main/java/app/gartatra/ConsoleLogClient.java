/*
 * Logs page console messages at error level with tag CustomClient when kind is 0, then returns the
 * default WebChromeClient result.
 */
package app.gartatra;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

// WebChromeClient que, para kind 0, registra as mensagens do console da pagina.
public final class ConsoleLogClient extends WebChromeClient {
    /**
     * Not final, so changing it switches logging for later messages.
     */
    public int kind;

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (kind) {
            case 0: {
                Log.e("CustomClient", consoleMessage.message());
                break;
            }
        }
        return super.onConsoleMessage(consoleMessage);
    }

    public ConsoleLogClient(int kind) {
        this.kind = kind;
    }

    /**
     * Defaults to kind 0, the logging variant.
     */
    public ConsoleLogClient() {
        this(0);
    }
}

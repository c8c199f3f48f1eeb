package app.gartatra;

import android.os.Handler;
import android.os.Message;

// Handler que descarta todas as mensagens recebidas.
public final class MessageHandler extends Handler {
    /**
     * Messages are dropped, so anything posted here has no effect.
     */
    @Override public void handleMessage(Message mssg) {}
}

package app.raltabex;

import androidx.emoji2.text.AudioTabTask;

import viewbinding.MergedViewBinding;

/**
 * The audio tab's seek bar thread: twice a second it posts a seek bar update (AudioTabTask 0) to the
 * tab's handler, until the view it was started for is gone.
 */
public final class SeekBarUpdateThread extends Thread {
    public static final long INTERVAL_MS = 500L;
    public final PlayerFragment fragment;
    public final MergedViewBinding binding;

    public SeekBarUpdateThread(PlayerFragment fragment) {
        super("audio-seekbar");
        this.fragment = fragment;
        this.binding = fragment.binding;
        setDaemon(true);
    }

    @Override
    public final void run() {
        while (fragment.binding == binding && fragment.isAdded() && !fragment.isDetached()) {
            fragment.handler.post(new AudioTabTask(fragment, null, null, 0));
            try {
                Thread.sleep(INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}

package app.player;

import app.raltabex.PlayerFragment;

/**
 * Links the audio list's rows to the audio tab that owns the player: the rows' play buttons use
 * playerFragment's MediaPlayer and handler. mode tells which screen built it (8: the audio tab).
 */
public final class PlaybackController {
    public final PlayerFragment playerFragment;
    public final int mode;
    /** The song the tab's player was last started on; valid while playerFragment.mediaPlayer is set. */
    public String playingUrl;

    public PlaybackController(PlayerFragment playerFragment, int mode) {
        this.playerFragment = playerFragment;
        this.mode = mode;
    }

    /** Whether the tab's player is playing this song, so its row should offer "stop". */
    public final boolean isPlaying(String songUrl) {
        // Needs a live player and a matching URL; a null songUrl never counts as playing, even
        // when playingUrl is null too.
        return playerFragment.mediaPlayer != null && songUrl != null && songUrl.equals(playingUrl);
    }

}

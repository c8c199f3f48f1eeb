package com.download.allvideoshamel.models;

/**
 * One audio file in the audio tab: its display name, artist line and the file path or URI string.
 */
public final class SongInfo {
    public final String songName;
    public final String artistName;
    public final String songUrl;

    /**
     * Stores each argument as given, nulls included; all fields are final, so a SongInfo never
     * changes after this.
     */
    public SongInfo(String songName, String artistName, String songUrl) {
        this.songName = songName;
        this.artistName = artistName;
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getSongUrl() {
        return songUrl;
    }
}

// Stand-in for the media app (com.valdetra.media, another program): one entry of its lists, a song
// or a station, found by its path, and by its id in its list.
package com.valdetra.media.entities;

public class MediaSource {
    private final String path;
    private final String displayName;
    private final String artist;
    private final int duration;
    private boolean favorite;
    private long id;

    /** duration in milliseconds, 0 when unknown. */
    public MediaSource(String path, String displayName, String artist, int duration) {
        this.path = path;
        this.displayName = displayName;
        this.artist = artist;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getArtist() {
        return artist;
    }

    public int getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public String toString() {
        return displayName + " (" + path + ")";
    }
}

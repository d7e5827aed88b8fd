// Stand-in for the media app (com.valdetra.media, another program): an online station, its stream
// being its path.
package com.valdetra.media.entities;

import com.valdetra.media.MediaFiles;

public class RadioSource extends MediaSource {
    private final String title;
    private final String country;
    private final String local;
    private final String type;

    public RadioSource(String path, String title, String country, String local, String type) {
        super(path, title, MediaFiles.UNKNOWN, 0);
        this.title = title;
        this.country = country;
        this.local = local;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getCountry() {
        return country;
    }

    public String getLocal() {
        return local;
    }

    public String getType() {
        return type;
    }

    public boolean getFavorite() {
        return isFavorite();
    }
}

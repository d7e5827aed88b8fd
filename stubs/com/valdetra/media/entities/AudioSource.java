// Stand-in for the media app (com.valdetra.media, another program): a song of its music play list
// (list 1), an audio file of the device's music folder.
package com.valdetra.media.entities;

public class AudioSource extends MediaSource {
    public AudioSource(String path, String displayName, String artist, int duration) {
        super(path, displayName, artist, duration);
    }
}

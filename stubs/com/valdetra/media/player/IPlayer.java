// Stand-in for the media app (com.valdetra.media, another program): its player's callbacks.
package com.valdetra.media.player;

import com.valdetra.media.entities.RadioSource;

public interface IPlayer {
    /** The online player's station and state (0 stopped, 1 loading, 2 playing). */
    interface OnlineCallback {
        void onlineChanged(RadioSource source, int state);
    }
}

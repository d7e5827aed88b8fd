// Stand-in for the media app (com.valdetra.media, another program): what its player does at a
// song's end: the next one round the list (LOOP), the same again (SINGLE), a random one (SHUFFLE),
// or the next one until the list's end (LIST). nextPlayMode steps through them in this order.
package com.valdetra.media.player;

public enum PlayMode {
    LOOP, SINGLE, SHUFFLE, LIST
}

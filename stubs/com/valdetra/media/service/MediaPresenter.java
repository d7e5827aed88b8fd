// Stand-in for the media app's client (com.valdetra.media, another program): it binds to one of
// the app's services by class name. Every presenter bound to a service shares its one play state
// and mode, so a tap on one screen shows on all; play, next and prev, when given, control it.
package com.valdetra.media.service;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.valdetra.media.entities.MediaSource;
import com.valdetra.media.entities.RadioSource;
import com.valdetra.media.player.IPlayer;
import com.valdetra.media.player.PlayMode;

import java.util.ArrayList;
import java.util.List;

public class MediaPresenter {
    public interface OnPlayStateChangedListener {
        void onChanged(boolean isPlaying, MediaSource song);
    }

    /** Position and length of the song, in milliseconds. */
    public interface OnPlayProgressChangedListener {
        void onChanged(int progress, int duration);
    }

    public interface OnPlayModeChangedListener {
        void onChanged(PlayMode mode);
    }

    private final MediaService service;
    private final List<OnPlayStateChangedListener> stateListeners = new ArrayList<>();
    private final List<OnPlayProgressChangedListener> progressListeners = new ArrayList<>();
    private final List<IPlayer.OnlineCallback> onlineCallbacks = new ArrayList<>();
    private final List<OnPlayModeChangedListener> modeListeners = new ArrayList<>();
    private boolean progressEnabled;

    public MediaPresenter(Context context, String serviceClass, @Nullable View play, @Nullable View next,
            @Nullable View prev) {
        service = MediaService.bind(context, serviceClass, this);
        if (play != null) play.setOnClickListener(v -> service.playPause());
        if (next != null) next.setOnClickListener(v -> service.step(1));
        if (prev != null) prev.setOnClickListener(v -> service.step(-1));
    }

    /** A new state or mode listener hears the current one at once. */
    public void registerOnPlayStateChangedListener(OnPlayStateChangedListener listener) {
        if (stateListeners.contains(listener)) return;
        stateListeners.add(listener);
        listener.onChanged(isPlaying(), getPlayingSong());
    }

    public void unregisterOnPlayStateChangedListener(OnPlayStateChangedListener listener) {
        stateListeners.remove(listener);
    }

    public void registerOnPlayProgressChangedListener(OnPlayProgressChangedListener listener) {
        if (!progressListeners.contains(listener)) progressListeners.add(listener);
    }

    public void unregisterOnPlayProgressChangedListener(OnPlayProgressChangedListener listener) {
        progressListeners.remove(listener);
    }

    public void registerOnlineCallback(IPlayer.OnlineCallback callback) {
        if (!onlineCallbacks.contains(callback)) onlineCallbacks.add(callback);
    }

    public void unregisterOnlineCallback(IPlayer.OnlineCallback callback) {
        onlineCallbacks.remove(callback);
    }

    public void registerOnPlayModeChangedListener(OnPlayModeChangedListener listener) {
        if (modeListeners.contains(listener)) return;
        modeListeners.add(listener);
        listener.onChanged(service.getPlayMode());
    }

    public void unregisterOnPlayModeChangedListener(OnPlayModeChangedListener listener) {
        modeListeners.remove(listener);
    }

    /** Plays the entry with that id of a list: music 1 the play list, 2 all songs, 3 the
     *  favourites; online 8. */
    public void playPlayListWithId(int listId, long id) {
        service.playId(listId, id);
    }

    public void playPlayListWithId(int listId, int id) {
        playPlayListWithId(listId, (long) id);
    }

    /** To that position of the song, in milliseconds. */
    public void seekTo(int position) {
        service.seekTo(position);
    }

    public void nextPlayMode() {
        service.nextPlayMode();
    }

    /** This presenter hears the service no more. */
    public void unbind() {
        service.unbind(this);
    }

    public boolean isPlaying() {
        return service.isPlaying();
    }

    @Nullable
    public MediaSource getPlayingSong() {
        return service.getPlayingSong();
    }

    /** 0 stopped, 1 loading, 2 playing (the online service); 0 for the others. */
    public int getOnlineState() {
        return service.getOnlineState();
    }

    /** Whether this presenter's progress listeners hear the position. */
    public void enablePlayProgress(boolean enable) {
        progressEnabled = enable;
    }

    void onStateChanged() {
        MediaSource song = getPlayingSong();
        for (OnPlayStateChangedListener listener : new ArrayList<>(stateListeners)) {
            listener.onChanged(isPlaying(), song);
        }
        for (IPlayer.OnlineCallback callback : new ArrayList<>(onlineCallbacks)) {
            callback.onlineChanged(song instanceof RadioSource ? (RadioSource) song : null, getOnlineState());
        }
    }

    void onModeChanged(PlayMode mode) {
        for (OnPlayModeChangedListener listener : new ArrayList<>(modeListeners)) {
            listener.onChanged(mode);
        }
    }

    void onProgressChanged(int progress, int duration) {
        if (!progressEnabled) return;
        for (OnPlayProgressChangedListener listener : new ArrayList<>(progressListeners)) {
            listener.onChanged(progress, duration);
        }
    }
}

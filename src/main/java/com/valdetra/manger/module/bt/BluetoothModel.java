/*
 * Holds the bluetooth module's state as LiveData fields that writers post to and views observe. In
 * multi device mode the slave updaters in SlaveUpdates post the A2DP slave's track into title,
 * artist, album, the times, the track numbers and iconPath, and SlaveStatusUpdate derives
 * isCalling and isConnected from every slave's call state. UpdateIconTask decodes the icon path
 * into icon, which MusicRes observes to redraw the BT music cover. Each getter returns its public
 * field itself, so posts through either reach the same observers.
 */
package com.valdetra.manger.module.bt;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * The phones and their music as the bluetooth module reports them, posted by BluetoothObserver.
 * In multi device mode mDevices lists the phones, and the track fields follow the one that is the
 * A2DP source.
 */
public class BluetoothModel extends ViewModel {
    public final MutableLiveData<Integer> bluetoothState = new MutableLiveData<>();
    /**
     * In multi device mode SlaveAudioIndexUpdate posts whether any slave is the A2DP source; the
     * value stays null until something posts.
     */
    public final MutableLiveData<Boolean> isA2dpConnected = new MutableLiveData<>();
    /**
     * True while any slave's call state is one of SlaveUpdates' call states.
     */
    public final MutableLiveData<Boolean> isCalling = new MutableLiveData<>();
    /**
     * True while any slave's state lies outside the no-connection states, so an empty slave list
     * posts false.
     */
    public final MutableLiveData<Boolean> isConnected = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isMultiDevice = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isBtAvPlaying = new MutableLiveData<>();
    public final MutableLiveData<String> connectedDevName = new MutableLiveData<>();
    public final MutableLiveData<String> connectedDevMac = new MutableLiveData<>();
    public final MutableLiveData<String> phoneBattery = new MutableLiveData<>();
    public final MutableLiveData<Integer> phoneSignal = new MutableLiveData<>();
    public final MutableLiveData<List<SlaveDevice>> mDevices = new MutableLiveData<>();
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> artist = new MutableLiveData<>();
    public final MutableLiveData<String> album = new MutableLiveData<>();
    /** Times in milliseconds. */
    public final MutableLiveData<Integer> totalTime = new MutableLiveData<>();
    public final MutableLiveData<Integer> playTime = new MutableLiveData<>();
    public final MutableLiveData<Integer> totalTrack = new MutableLiveData<>();
    public final MutableLiveData<Integer> playTrack = new MutableLiveData<>();
    /**
     * UpdateIconTask reads this path only outside multi device mode; in it, the task takes the
     * A2DP slave's own path.
     */
    public final MutableLiveData<String> iconPath = new MutableLiveData<>();
    /** The track's artwork, decoded by UpdateIconTask; null when there is none. */
    public final MutableLiveData<Bitmap> icon = new MutableLiveData<>();

    public MutableLiveData<Integer> getBluetoothState() {
        return bluetoothState;
    }

    public MutableLiveData<Boolean> isA2dpConnected() {
        return isA2dpConnected;
    }

    /** Whether the A2DP (music) link is up now. */
    public boolean isA2dpConnecting() {
        // Boolean.TRUE.equals turns a null value, before any post, into false instead of failing
        // on unboxing.
        return Boolean.TRUE.equals(isA2dpConnected.getValue());
    }

    public MutableLiveData<Boolean> isCalling() {
        return isCalling;
    }

    public MutableLiveData<Boolean> isMultiDevice() {
        return isMultiDevice;
    }

    public MutableLiveData<String> getConnectedDevName() {
        return connectedDevName;
    }

    public MutableLiveData<String> getPhoneBattery() {
        return phoneBattery;
    }

    public MutableLiveData<Integer> getPhoneSignal() {
        return phoneSignal;
    }

    public MutableLiveData<List<SlaveDevice>> getMDevices() {
        return mDevices;
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public MutableLiveData<String> getArtist() {
        return artist;
    }

    public MutableLiveData<Integer> getTotalTime() {
        return totalTime;
    }

    public MutableLiveData<Integer> getPlayTime() {
        return playTime;
    }
}

package com.valdetra.manger.module.bt;

/**
 * One phone of the bluetooth module's multi device mode, known by its index and MAC and filled
 * by the slave updaters.
 */
public class SlaveDevice {
    public String index;
    /**
     * The MAC never changes, while the index may be reassigned.
     */
    public final String mac;
    public String name;
    public String info;
    public String mode;
    /** The phone's call state, on the module's bluetooth state scale. */
    public int hfpState;
    public int battery;
    public int signal;
    public boolean playing;
    /** The phone that takes calls, and the one whose music plays (A2DP). */
    public boolean phone;
    public boolean a2dp;
    /**
     * Track strings start empty rather than null, and reset returns them to empty.
     */
    public String title = "";
    public String artist = "";
    public String album = "";
    public String iconPath = "";
    public int playTime;
    public int totalTime;
    public int playTrack;
    public int totalTrack;

    public SlaveDevice(String index, String mac) {
        this.index = index;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public int getBattery() {
        return battery;
    }

    public boolean checkA2dp() {
        return a2dp;
    }

    /** Clears what the phone reported, as when it goes away. */
    public void reset() {
        // index and mac are kept, so the object still stands for the same phone.
        name = info = mode = null;
        hfpState = battery = signal = playTime = totalTime = playTrack = totalTrack = 0;
        playing = phone = a2dp = false;
        title = artist = album = iconPath = "";
    }

    @Override
    public String toString() {
        return "SlaveDevice{" + index + ", " + mac + ", " + name + ", hfp=" + hfpState + ", a2dp=" + a2dp + "}";
    }
}

package com.valdetra.manger.module.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The car's main module as the launcher sees it, fed by the car's service.
 */
public class MainModel extends ViewModel {
    /** The app that is the car's current source. */
    public final MutableLiveData<Integer> appId = new MutableLiveData<>();
    /** The speed in km/h. */
    public final MutableLiveData<Integer> speed = new MutableLiveData<>();
    /** The speed's unit: 0 km/h, 1 mph. */
    public final MutableLiveData<Integer> unit = new MutableLiveData<>();
    /** Longitude and latitude in degrees, then the altitude in metres when the car reports it. */
    public final MutableLiveData<double[]> mLocation = new MutableLiveData<>();
    public final MutableLiveData<String> city = new MutableLiveData<>();
    /** The phone link's state; its lowest byte is 5 while a phone is linked. */
    public final MutableLiveData<Integer> mobileLink = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isDoorFlOpened = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isDoorFrOpened = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isDoorRlOpened = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isDoorRrOpened = new MutableLiveData<>();

    /**
     * Returns the field itself, so both reach the same observers.
     */
    public MutableLiveData<Integer> getAppId() {
        return appId;
    }
}

package com.valdetra.manger.module.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The car's main module as the launcher sees it, fed by the car's service.
 */
public class MainModel extends ViewModel {
    /** The app that is the car's current source. */
    public final MutableLiveData<Integer> appId = new MutableLiveData<>();

    public MutableLiveData<Integer> getAppId() {
        return appId;
    }
}

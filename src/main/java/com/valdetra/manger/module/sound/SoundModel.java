package com.valdetra.manger.module.sound;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The car's sound as the launcher sees it, fed by the car's service: the volume, mute and the
 * spectrum of what plays.
 */
public class SoundModel extends ViewModel {
    /**
     * The fields are private and reached only through their getters.
     */
    private final MutableLiveData<Integer> mCurrentVol = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isMute = new MutableLiveData<>();
    /**
     * Observers get the array exactly as posted; LiveData does not copy it.
     */
    private final MutableLiveData<int[]> spectrumData = new MutableLiveData<>();

    public MutableLiveData<Integer> getMCurrentVol() {
        return mCurrentVol;
    }

    public MutableLiveData<Boolean> isMute() {
        return isMute;
    }

    public MutableLiveData<int[]> getSpectrumData() {
        return spectrumData;
    }
}

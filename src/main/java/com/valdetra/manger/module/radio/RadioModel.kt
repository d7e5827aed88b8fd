package com.valdetra.manger.module.radio

import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The car's radio as the launcher sees it, fed by the radio controller: the frequency, the band
 * (0x10000 FM, 0 AM), the preset channel tuned (its key, -1 off the presets), the area and each
 * band's presets (key: band | UI index, value: frequency) with a flag set when they change.
 */
class RadioModel : ViewModel() {
    /**
     * The frequency is in RadioUtils units: FM in 10 kHz, AM in kHz.
     */
    val mFreq = MutableLiveData<Int>()
    val mBand = MutableLiveData<Int>()
    val mChannel = MutableLiveData<Int>()
    val mArea = MutableLiveData<Int>()
    /**
     * Keys carry the band. indexUi2Local takes the index back out, so 0x10003 gives 3.
     */
    val mFmChannels = MutableLiveData<SparseIntArray>()
    val mAmChannels = MutableLiveData<SparseIntArray>()
    /**
     * These flags only signal a change; read the channel arrays for the presets.
     */
    val fmChannelsChanged = MutableLiveData<Boolean>()
    val amChannelsChanged = MutableLiveData<Boolean>()
}

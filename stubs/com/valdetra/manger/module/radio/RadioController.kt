// Stand-in for the car's radio tuner controller (part of the car's platform service, a device):
// it tunes as the head unit would and reports the result into RadioModel. It holds 18 FM and 12
// AM presets (keys: band | UI index); station steps walk the band's presets, seeks step the
// frequency within the band, a band switch returns to that band's last frequency.
package com.valdetra.manger.module.radio

import android.util.Log
import android.util.SparseIntArray

class RadioController(private val model: RadioModel) {
    private val fm = SparseIntArray().apply { for (i in 0 until 18) put(FM + i, 8750 + i * 100) }
    private val am = SparseIntArray().apply { for (i in 0 until 12) put(AM + 18 + i, 531 + i * 90) }
    private val lastFreq = mutableMapOf(FM to fm.valueAt(0), AM to am.valueAt(0))
    private var band = FM
    private var freq = 0

    init {
        model.mArea.postValue(0)
        model.mFmChannels.postValue(fm)
        model.mAmChannels.postValue(am)
        model.fmChannelsChanged.postValue(true)
        model.amChannelsChanged.postValue(true)
        toBand(FM)
    }

    private val presets get() = if (RadioUtils.isFm(band)) fm else am

    fun toBand(band: Int) {
        Log.i(TAG, "toBand $band")
        this.band = if (RadioUtils.isFm(band)) FM else AM
        model.mBand.postValue(this.band)
        tune(lastFreq.getValue(this.band))
    }

    fun toFreq(freq: Int) {
        Log.i(TAG, "toFreq $freq")
        tune(freq)
    }

    fun toChannel(id: Int) {
        Log.i(TAG, "toChannel $id")
        val channels = if (RadioUtils.isFm(id)) fm else am
        if (channels.indexOfKey(id) < 0) return
        if (channels !== presets) toBand(id and FM)
        tune(channels.get(id))
    }

    fun prevStation() = step(-1)

    fun nextStation() = step(1)

    fun seekPrevStation() = seek(-1)

    fun seekNextStation() = seek(1)

    /** To the neighbouring preset of the band, round its ends; off a preset, to the first or last. */
    private fun step(dir: Int) {
        Log.i(TAG, "station $dir")
        val size = presets.size()
        val i = presets.indexOfValue(freq)
        tune(presets.valueAt(if (i < 0) (if (dir > 0) 0 else size - 1) else (i + dir + size) % size))
    }

    /** One step of the band (FM 0.1 MHz, AM 9 kHz), round its ends. */
    private fun seek(dir: Int) {
        Log.i(TAG, "seek $dir")
        val (min, max, step) = if (band == FM) Triple(8750, 10800, 10) else Triple(522, 1620, 9)
        val next = freq + dir * step
        tune(if (next > max) min else if (next < min) max else next)
    }

    private fun tune(freq: Int) {
        this.freq = freq
        lastFreq[band] = freq
        model.mFreq.postValue(freq)
        val i = presets.indexOfValue(freq)
        model.mChannel.postValue(if (i < 0) -1 else presets.keyAt(i))
    }

    companion object {
        private const val TAG = "AutoManager"
        private const val FM = 0x10000
        private const val AM = 0
    }
}

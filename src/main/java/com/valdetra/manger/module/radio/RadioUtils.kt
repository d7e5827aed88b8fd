package com.valdetra.manger.module.radio

/**
 * Radio frequencies as the car reports them: FM in 10 kHz units (8750 is 87.5 MHz), AM in kHz.
 */
object RadioUtils {
    /** FM starts at 64 MHz anywhere; no AM frequency comes near it. */
    fun isFmFreq(freq: Int): Boolean = freq >= 6400

    /**
     * Only bit 0x10000 counts, so the lower bits of a preset key are ignored.
     */
    fun isFm(band: Int): Boolean = (band and 0x10000) != 0

    fun unitOfFreq(freq: Int): String = if (isFmFreq(freq)) "MHz" else "kHz"

    /**
     * The band comes from the frequency: 8750 is FM and shows "87.5". The last digit is dropped,
     * so 10155 shows "101.5".
     */
    fun freq2Text(freq: Int): String = freq2Text(freq, if (isFmFreq(freq)) 0x10000 else 0)

    /** 10110 on FM is "101.1"; 531 on AM is "531". */
    fun freq2Text(freq: Int, band: Int): String =
        if (isFm(band)) "${freq / 100}.${freq % 100 / 10}" else freq.toString()

    /** A preset key's UI index, without its band. */
    fun indexUi2Local(index: Int): Int = index and 0xFFFF
}

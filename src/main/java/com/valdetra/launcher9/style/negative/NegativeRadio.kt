/*
 * Shows a radio widget: frequency LiveData fills the frequency, unit and band labels, and the
 * prev/next buttons forward taps and long presses to the radio controller. Frequency or city
 * changes schedule a debounced refresh that asks RadioRes for the station cover bitmap; each
 * resume also runs it at once. While resumed, the fragment is registered with RadioRes as an icon
 * update handler. Tapping the cover starts a radio intent aimed at another package.
 */
package com.valdetra.launcher9.style.negative

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.utils.RadioRes
import com.valdetra.manger.AutoManager
import com.valdetra.manger.module.main.MainModel
import com.valdetra.manger.module.radio.RadioModel
import com.valdetra.manger.module.radio.RadioUtils
import com.valdetra.utils.ActivityUtils

import syu.base.BaseFragment

class NegativeRadio : BaseFragment(R.layout.style_negative_radio), View.OnClickListener,
    View.OnLongClickListener, LauncherApplication.UpdateIcon {

    companion object {
        val me = NegativeRadio()
    }

    private val radioModel by lazy {
        LauncherApplication.me.viewModelProvider.get(RadioModel::class.java)
    }
    private val radioCtr by lazy {
        AutoManager.requestInstance().radioController
    }
    private val mainModel by lazy {
        LauncherApplication.me.viewModelProvider.get(MainModel::class.java)
    }

    private var radioPrev: ImageView? = null
    private var radioNext: ImageView? = null
    private var radioFreq: TextView? = null
    private var radioUnit: TextView? = null
    private var mBandTitle: TextView? = null
    private var radioCover: ImageView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        radioPrev = requireView().findViewById(R.id.style_radio_prev)
        radioNext = requireView().findViewById(R.id.style_radio_next)
        radioFreq = requireView().findViewById(R.id.style_radio_freq)
        radioUnit = requireView().findViewById(R.id.style_radio_unit)
        mBandTitle = requireView().findViewById(R.id.style_radio_band_name)

        radioCover = view.findViewById(R.id.style_radio_cover)

        radioPrev?.setOnClickListener(this)
        radioPrev?.setOnLongClickListener(this)
        radioNext?.setOnClickListener(this)
        radioNext?.setOnLongClickListener(this)

        radioCover?.setOnClickListener {
            ActivityUtils.startActivitySafely(requireContext(), Intent("com.valdetra.radio")
                .apply {
                    `package` = "com.valdetra.media"
                })
        }

        radioModel.mFreq.observe(viewLifecycleOwner) { freq: Int ->
            radioFreq?.text = RadioUtils.freq2Text(freq, radioModel.mBand.value!!)
            val isFm = RadioUtils.isFmFreq(freq)
            // The band label comes from the frequency itself, not from mBand.
            mBandTitle?.text = if (isFm) "FM" else "AM"
            radioUnit?.text = RadioUtils.unitOfFreq(freq)
            // Debounce the station title/cover refresh
            mHandler.removeCallbacks(updateTitle)
            // Removing before posting collapses bursts: changes at 0 ms and 100 ms give one
            // refresh at 250 ms.
            mHandler.postDelayed(updateTitle, 150L)

        }

        mainModel.city.observe(viewLifecycleOwner) {
            Log.e("radio", "------------->>>  mainModel.city.observe :  $it")
            // City changes share the same runnable, so a city and a frequency change close
            // together trigger one refresh.
            mHandler.removeCallbacks(updateTitle)
            mHandler.postDelayed(updateTitle, 150L)
        }
    }

    override fun onClick(v: View) {
        if (v == radioPrev) {
            radioCtr?.prevStation()
        } else if (v == radioNext) {
            radioCtr?.nextStation()
        }
    }

    /**
     * Returning true consumes the long press for the two buttons only; other views return false
     * and keep default handling.
     */
    override fun onLongClick(v: View): Boolean {
        if (v == radioPrev) {
            radioCtr?.seekPrevStation()
            return true
        } else if (v == radioNext) {
            radioCtr?.seekNextStation()
            return true
        }
        return false
    }

    var mFreqIcon: Bitmap? = null

    override fun onUpdate(icon: Bitmap) {
        mFreqIcon = icon
    }

    override fun onResume() {
        // Registration is paired with the removal in onPause.
        RadioRes.require().addUpdateRadioIconHandler(this)
        // Refreshes the cover immediately on resume instead of waiting for an observer.
        updateTitle.run()
        super.onResume()
    }

    override fun onPause() {
        RadioRes.require().removeUpdateRadioIconHandler(this)
        super.onPause()
    }


    /**
     * Bound to the main looper so the delayed refresh updates views on the UI thread.
     */
    val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val updateTitle = Runnable {

        // May be null before the first frequency arrives and is passed on unchanged.
        val freq = radioModel.mFreq.value
        // "DEF" stands in when no city is known yet.
        val city = mainModel.city.value ?: "DEF"
        RadioRes.require().handleRadio(freq, city) { _, bitmap ->
            radioCover?.setImageBitmap(bitmap)
        }
    }
}

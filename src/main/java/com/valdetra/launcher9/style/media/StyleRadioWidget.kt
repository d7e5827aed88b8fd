/*
 * Shows the current radio state as a launcher card and passes button presses to the radio
 * controller. Frequency changes from RadioModel and city changes from mainModel both reschedule
 * one Runnable on a main-thread Handler, so a burst of updates within 150 ms leads to a single
 * station lookup through RadioRes, which fills in the title and cover. Short taps on the arrows
 * step between stations, and long presses seek. The fragment is registered for radio icon updates
 * between onResume and onPause, and a lookup also runs on each resume.
 */
package com.valdetra.launcher9.style.media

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
import com.valdetra.launcher9.style.CardFragment
import com.valdetra.launcher9.style.StyleModel
import com.valdetra.launcher9.utils.RadioRes
import com.valdetra.manger.AutoManager
import com.valdetra.manger.module.radio.RadioController
import com.valdetra.manger.module.radio.RadioModel
import com.valdetra.manger.module.radio.RadioUtils
import com.valdetra.utils.ActivityUtils

class StyleRadioWidget : CardFragment(R.layout.auto_style_host_radio), View.OnClickListener,
    View.OnLongClickListener, LauncherApplication.UpdateIcon {

    private var radioPrev: ImageView? = null
    private var radioNext: ImageView? = null
    private var radioFreq: TextView? = null
    private var radioUnit: TextView? = null
    private var mBandTitle: TextView? = null
    private var radioTitle: TextView? = null
    private var radioCover: ImageView? = null
    private val radioModel: RadioModel by lazy {
        LauncherApplication.getMe().viewModelProvider.get(RadioModel::class.java)
    }

    private val radioCtr: RadioController? by lazy {
        AutoManager.requestInstance().radioController
    }

    val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    var mFreqIcon: Bitmap? = null
    var expand: ImageView? = null

    /**
     * Looks up the station for the current frequency and city, using "DEF" when no city is set;
     * the callback shows an empty title when no station comes back.
     */
    private val updateTitle = Runnable {
        RadioRes.require().handleRadio(radioModel.mFreq.value, mainModel.city.value ?: "DEF") { station, bitmap ->
            radioTitle?.text = station?.title ?: ""
            radioCover?.setImageBitmap(bitmap)
        }
    }

    override fun getBindId() = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        radioPrev = requireView().findViewById(R.id.style_radio_prev)
        radioNext = requireView().findViewById(R.id.style_radio_next)
        radioFreq = requireView().findViewById(R.id.style_radio_freq)
        radioUnit = requireView().findViewById(R.id.style_radio_unit)


        mBandTitle = requireView().findViewById(R.id.style_radio_band_name)
        radioTitle = requireView().findViewById(R.id.style_radio_title)
        radioCover = view.findViewById(R.id.style_radio_cover)
        expand = view.findViewById(R.id.style_media_expand)

        radioPrev?.setOnClickListener(this)
        radioPrev?.setOnLongClickListener(this)
        radioNext?.setOnClickListener(this)
        radioNext?.setOnLongClickListener(this)

        radioCover?.setOnClickListener {
            ActivityUtils.startActivitySafely(requireContext(), Intent("com.valdetra.radio").apply {
                `package` = "com.valdetra.media"
            })
        }

        // The band is read with !!, so mBand must hold a value before a frequency is delivered, or
        // this observer throws; any frequency that RadioUtils does not treat as FM is labelled AM.
        radioModel.mFreq.observe(viewLifecycleOwner) { freq: Int ->
            radioFreq?.text = RadioUtils.freq2Text(freq, radioModel.mBand.value!!)
            val isFm = RadioUtils.isFmFreq(freq)
            mBandTitle?.text = if (isFm) "FM"
            else "AM"
            radioUnit?.text = RadioUtils.unitOfFreq(freq)
            // Removing the pending callback before posting again gives the debounce: frequencies
            // arriving at 0, 100 and 200 ms lead to one lookup at about 350 ms.
            mHandler.removeCallbacks(updateTitle)
            mHandler.postDelayed(updateTitle, 150L)
        }

        mainModel.city.observe(viewLifecycleOwner) {
            Log.e("radio", "------------->>>  mainModel.city.observe :  $it")
            // Uses the same debounce as the frequency observer, so a city change refreshes the
            // title and cover for the frequency already shown.
            mHandler.removeCallbacks(updateTitle)
            mHandler.postDelayed(updateTitle, 150L)
        }

        expand?.setOnClickListener {
            // Clears the picture-in-picture flag before expanding; postValue hands the value to
            // observers later on the main thread.
            StyleModel.pipWindowShowing.postValue(false)
            expand()
        }
        bluetoothModel.isCalling.observe(viewLifecycleOwner) {
            // While a call is in progress, the expand button ignores clicks.
            expand?.isClickable = !it
        }
    }

    /**
     * Views other than the two arrows are ignored, and a null controller makes a tap do nothing.
     */
    override fun onClick(v: View) {
        when (v) {
            radioPrev -> {
                radioCtr?.prevStation()
            }

            radioNext -> {
                radioCtr?.nextStation()
            }
        }
    }

    /**
     * Returning true consumes the long press on the arrows; other views return false, so the event
     * is not consumed.
     */
    override fun onLongClick(v: View): Boolean {
        return when (v) {
            radioPrev -> {
                radioCtr?.seekPrevStation()
                true
            }

            radioNext -> {
                radioCtr?.seekNextStation()
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Called through the UpdateIcon registration made in onResume, and keeps only the most recent
     * bitmap.
     */
    override fun onUpdate(icon: Bitmap) {
        mFreqIcon = icon
    }

    override fun onResume() {
        RadioRes.require().addUpdateRadioIconHandler(this)
        // Runs the lookup directly rather than through the handler, so the card refreshes at once
        // on resume without waiting 150 ms.
        updateTitle.run()
        super.onResume()
    }

    override fun onPause() {
        // Pairs with the registration in onResume, so icon updates stop reaching the fragment
        // while it is paused.
        RadioRes.require().removeUpdateRadioIconHandler(this)
        super.onPause()
    }


}

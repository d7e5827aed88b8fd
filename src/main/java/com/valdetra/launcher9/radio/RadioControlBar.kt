package com.valdetra.launcher9.radio

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.base.MainFragment
import com.valdetra.launcher9.utils.RadioRes
import com.valdetra.manger.AutoManager
import com.valdetra.manger.module.radio.RadioUtils
import syu.base.BaseFragment

/**
 * The classic home's radio bar: the tuned frequency with its band and unit, the station's name
 * and logo, station steps, and the box that opens the presets (RadioBrowser).
 */
class RadioControlBar : BaseFragment(R.layout.radio_ctrl_bar) {
    companion object {
        val me by lazy { RadioControlBar() }
    }

    private val app get() = LauncherApplication.me

    /** The station on the tuned frequency in the car's city, and its logo. */
    private val updateTitle = Runnable {
        // If the view is gone by the time the delayed run comes, nothing is shown.
        val view = view ?: return@Runnable
        // With no city known, "DEF" is looked up.
        RadioRes.require().handleRadio(app.radioModel.mFreq.value, app.mainModel.city.value ?: "DEF") { station, logo ->
            view.findViewById<TextView>(R.id.radio_ctr_channel_title).text = station?.title ?: ""
            view.findViewById<ImageView>(R.id.radio_ctr_cover).setImageBitmap(logo)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.radio_ctr_prev).setOnClickListener {
            AutoManager.requestInstance().radioController?.prevStation()
        }
        view.findViewById<View>(R.id.radio_ctr_next).setOnClickListener {
            AutoManager.requestInstance().radioController?.nextStation()
        }
        // The box and the main card's slide state follow each other, as the music bar's do.
        val host = parentFragment as? MainFragment
        val panel = view.findViewById<CheckBox>(R.id.radio_ctr_pannel_switch)
        panel.setOnCheckedChangeListener { _, isChecked -> host?.mSlideState?.postValue(isChecked) }
        // A CheckBox calls its listener only on a real change, so setting it here back to its own
        // value does not post again.
        host?.mSlideState?.observe(viewLifecycleOwner) { panel.isChecked = it }

        app.radioModel.mFreq.observe(viewLifecycleOwner) { freq ->
            view.findViewById<TextView>(R.id.radio_ctr_freq).text = RadioUtils.freq2Text(freq)
            view.findViewById<TextView>(R.id.radio_ctr_unit).text = RadioUtils.unitOfFreq(freq)
            view.findViewById<ImageView>(R.id.radio_ctr_band_name).setImageResource(
                if (RadioUtils.isFmFreq(freq)) R.drawable.radio_band_fm else R.drawable.radio_band_am)
            // The number changes at once, but the name and logo wait.
            postTitle()
        }
        app.mainModel.city.observe(viewLifecycleOwner) { postTitle() }
    }

    /** The name and logo wait 150 ms after the last change, so a run of steps looks up one. */
    private fun postTitle() {
        // Any run still waiting is dropped first. Three steps 50 ms apart give a single lookup,
        // 150 ms after the third.
        mH.removeCallbacks(updateTitle)
        mH.postDelayed(updateTitle, 150L)
    }
}

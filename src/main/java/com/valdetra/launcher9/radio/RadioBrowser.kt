/*
 * Lists the presets of the tuned band and keeps them current. A change of band, or of either
 * band's preset map, rebuilds every row; a change of channel or city only rebinds the existing
 * rows. Each row is a PresetItem bound from a Station, and a tap asks the radio controller to tune
 * it.
 */
package com.valdetra.launcher9.radio

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.utils.RadioRes
import com.valdetra.manger.AutoManager
import com.valdetra.manger.module.radio.RadioUtils
import com.valdetra.radio.entities.Station
import qin.skin.ISkinDelegate
import qin.skin.SkinCore
import qin.widgets.NumberView
import syu.base.BaseFragment
import syu.recyclerview.Node
import syu.recyclerview.NodeAdapter
import syu.recyclerview.ViewHolder
import syu.recyclerview.layoutmanager.JLinearLayoutManager

/**
 * The classic home's presets under the radio bar: those of the tuned band, the tuned one marked;
 * a tap tunes the preset.
 */
class RadioBrowser : BaseFragment(R.layout.radio_browser) {
    companion object {
        val me by lazy { RadioBrowser() }
    }

    /**
     * Read through LauncherApplication.me on every use rather than held.
     */
    private val app get() = LauncherApplication.me
    private val mAdapter = NodeAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.radio_station_list).apply {
            layoutManager = JLinearLayoutManager(context)
            adapter = mAdapter
        }
        // One observer shared by the three sources, so a change in any of them rebuilds the list.
        val presetsChanged = Observer<Any> { updateList() }
        app.radioModel.mBand.observe(viewLifecycleOwner, presetsChanged)
        app.radioModel.mFmChannels.observe(viewLifecycleOwner, presetsChanged)
        app.radioModel.mAmChannels.observe(viewLifecycleOwner, presetsChanged)
        // The rows mark the tuned preset and name its station in the car's city.
        app.radioModel.mChannel.observe(viewLifecycleOwner) { mAdapter.notifyDataSetChanged() }
        app.mainModel.city.observe(viewLifecycleOwner) { mAdapter.notifyDataSetChanged() }
    }

    private fun updateList() {
        // Nothing changes while the band or its preset map is still null.
        val fm = RadioUtils.isFm(app.radioModel.mBand.value ?: return)
        val presets = (if (fm) app.radioModel.mFmChannels else app.radioModel.mAmChannels).value ?: return
        requireView().findViewById<TextView>(R.id.radio_content_band).text = if (fm) "FM" else "AM"
        // Each entry becomes a Station built from its position, the entry's key and value, and the
        // area, which is 0 when unset.
        val stations = (0 until presets.size()).map {
            Station(it, presets.keyAt(it), presets.valueAt(it), app.radioModel.mArea.value ?: 0)
        }
        mAdapter.replace(Node.createNodesWithAdapter(stations, PresetItem::class.java, mAdapter))
    }

    /** A preset: its number in the skin's digits, the station's logo and name, its frequency. */
    class PresetItem : Node<Station>() {
        override fun getViewType() = R.layout.radio_item_layout

        override fun onBindViewHolder(holder: ViewHolder) {
            val preset = data ?: return
            val app = LauncherApplication.me
            // The position counts from 1 and shows as two digits. Index 11 gives 12, a high digit
            // 1 and a low digit 2; index 0 gives 0 and 1.
            val number = preset.index + 1
            holder.findViewById<NumberView>(R.id.station_item_number_h).setNumberDrawable(number / 10 % 10, digit)
            holder.findViewById<NumberView>(R.id.station_item_number_l).setNumberDrawable(number % 10, digit)
            holder.setTextView(R.id.station_item_freq, RadioUtils.freq2Text(preset.freq))
            holder.setTextView(R.id.station_item_unit, RadioUtils.unitOfFreq(preset.freq))
            // Selected when its id equals the tuned channel; mChannel's observer triggers the
            // rebind that updates this.
            holder.itemView.isSelected = preset.id == app.radioModel.mChannel.value
            // The city falls back to "DEF" when unset, and an unknown station leaves the title
            // empty.
            RadioRes.require().handleRadio(preset.freq, app.mainModel.city.value ?: "DEF") { station, logo ->
                holder.setTextView(R.id.station_item_title, station?.title ?: "")
                holder.setImageViewWithBimap(R.id.station_item_cover, logo)
            }
        }

        override fun onClick(holder: RecyclerView.ViewHolder, position: Int) {
            // Nothing happens without data, or when no radio controller is available.
            data?.let { AutoManager.requestInstance().radioController?.toChannel(it.id) }
        }

        /**
         * Given a digit and a name prefix, returns the skin's drawable named by the prefix
         * followed by the digit; a missing drawable throws.
         */
        private val digit: (Int, String) -> Drawable = { n, prefix ->
            (SkinCore.skinCore().skinDelegate as ISkinDelegate).getDrawable(prefix + n, "drawable")!!
        }
    }
}

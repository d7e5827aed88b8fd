/*
 * Shows one radio station, found by frequency, in a reusable list row and highlights it whenever
 * the radio model's current frequency equals the station's. Binding resets the row, removes the
 * frequency observer and stores the holder. Attaching adds the observer with observeForever when
 * the view's tag is this node, and detaching removes it. The title and unit come from the
 * frequency, while the station name and cover arrive later through RadioRes. A click switches the
 * band first and then tunes to the frequency.
 */
package com.valdetra.launcher9.style.media.content

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.utils.RadioRes
import com.valdetra.manger.AutoManager
import com.valdetra.manger.module.radio.RadioModel
import com.valdetra.manger.module.radio.RadioUtils
import com.valdetra.radio.entities.RadioStation
import com.valdetra.utils.Utils
import syu.recyclerview.Node
import syu.recyclerview.ViewHolder

/**
 * List row for a radio station found by frequency; selection depends on frequency alone. It
 * observes while its row is on the screen showing it.
 */
class StationItem : Node<RadioStation>(), View.OnAttachStateChangeListener {
    override fun getViewType() = R.layout.style_radio_item_layout

    override fun onBindViewHolder(holder: ViewHolder) {
        holder.setTextView(
            R.id.music_item_index,
            String.format("%02d", holder.layoutPosition + 1)
        )
        holder.itemView.isSelected = false
        radioModel.mFreq.removeObserver(freqChanged)
        viewHolder = holder
        data?.let {
            // The holder is this row's now (RadioItem's observers check it).
            holder.showItem(this)
            holder.setTextView(
                R.id.music_item_title,
                RadioUtils.freq2Text(it.freq!!)
            )
            holder.setTextView(R.id.music_item_unit, it.freq?.let { f -> RadioUtils.unitOfFreq(f) }
                ?: "")
            val city = LauncherApplication.me.mainModel.city.value
            Log.e("radio", "--------------- item : $city")
            // With no city in the main model the lookup uses DEF. An empty or missing title hides
            // the artist line.
            RadioRes.require().handleRadio(it.freq, city ?: "DEF") { station, bitmap ->
                holder.setTextView(R.id.music_item_artist, station?.title ?: "")
                holder.setVisibility(R.id.music_item_artist, if (station?.title.isNullOrEmpty()) View.GONE else View.VISIBLE)
                holder.setImageViewWithBimap(R.id.music_item_cover, bitmap)
            }
        }
    }

    // A new observer hears the current frequency at once.
    override fun onViewAttachedToWindow(v: View) {
        if (v.tag === this) radioModel.mFreq.observeForever(freqChanged)
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (viewHolder?.itemView === v) radioModel.mFreq.removeObserver(freqChanged)
    }

    private var viewHolder: ViewHolder? = null
    private val freqChanged = Observer<Int> { freq ->
        if (data != null && viewHolder != null)
            // Only the frequency decides here; unlike RadioItem, the channel is not consulted.
            viewHolder?.itemView?.isSelected = freq == data?.freq
    }

    override fun onClick(holder: RecyclerView.ViewHolder, position: Int) {
        data?.let {
            // The band argument is picked by RadioUtils.isFmFreq: 0x10000 for an FM frequency,
            // otherwise 0.
            AutoManager.requestInstance().radioController?.toBand(if (RadioUtils.isFmFreq(it.freq!!)
            ) 0x10000 else 0x00000)
            // Blocks the calling thread through Utils.sleep(200) between the band request and the
            // frequency request, so tuning is always sent after the band change.
            Utils.sleep(200)
            AutoManager.requestInstance().radioController?.toFreq(it.freq!!)
        }
    }

    private val radioModel: RadioModel get() = LauncherApplication.me.radioModel
}

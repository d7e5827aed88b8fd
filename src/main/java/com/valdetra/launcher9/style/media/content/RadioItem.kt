/*
 * Shows one stored radio channel in a reusable list row and highlights it from two LiveData values
 * on the radio model: the current channel and the current frequency. Binding resets the row,
 * removes both observers and stores the holder. Attaching adds both observers with observeForever
 * when the view's tag is this node, and detaching removes them. Each observer recomputes selection
 * from its new value plus the other LiveData's current value, so either change can set or clear
 * the highlight. Clicking tunes the radio controller to this channel's id.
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
import com.valdetra.radio.entities.Station
import syu.recyclerview.Node
import syu.recyclerview.ViewHolder

/**
 * List row for a stored radio channel; it is highlighted only when both the current channel and
 * the current frequency match. It observes while its row is on the screen showing it.
 */
class RadioItem : Node<Station>(), View.OnAttachStateChangeListener {
    override fun getViewType() = R.layout.style_radio_item_layout

    override fun onBindViewHolder(holder: ViewHolder) {
        holder.setTextView(
            R.id.music_item_index,
            String.format("%02d", holder.layoutPosition + 1)
        )
        holder.itemView.isSelected = false
        radioModel.mChannel.removeObserver(channelChanged)
        radioModel.mFreq.removeObserver(freqChanged)
        viewHolder = holder
        data?.let {
            holder.showItem(this)
            holder.setTextView(
                R.id.music_item_title,
                RadioUtils.freq2Text(it.freq)
            )
            holder.setTextView(R.id.music_item_unit, RadioUtils.unitOfFreq(it.freq))
            val city = LauncherApplication.me.mainModel.city.value
            Log.e("radio", "--------------- item : $city")
            // Falls back to the city key DEF when the main model has no city yet. The callback
            // hides the artist line when no station title is found.
            RadioRes.require().handleRadio(it.freq, city ?: "DEF") { station, bitmap ->
                holder.setTextView(R.id.music_item_artist, station?.title ?: "")
                holder.setVisibility(R.id.music_item_artist, if (station?.title.isNullOrEmpty()) View.GONE else View.VISIBLE)
                holder.setImageViewWithBimap(R.id.music_item_cover, bitmap)
            }
        }
    }

    // New observers hear the current values at once.
    override fun onViewAttachedToWindow(v: View) {
        if (v.tag !== this) return
        radioModel.mChannel.observeForever(channelChanged)
        radioModel.mFreq.observeForever(freqChanged)
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (viewHolder?.itemView !== v) return
        radioModel.mChannel.removeObserver(channelChanged)
        radioModel.mFreq.removeObserver(freqChanged)
    }

    private var viewHolder: ViewHolder? = null
    private val channelChanged = Observer<Int> { channel ->
        if (data != null && viewHolder?.itemView?.tag === this)
            viewHolder?.itemView?.isSelected = channel == data?.id && radioModel.mFreq.value == data?.freq
    }
    private val freqChanged = Observer<Int> { freq ->
        if (data != null && viewHolder?.itemView?.tag === this)
            viewHolder?.itemView?.isSelected = radioModel.mChannel.value == data?.id && freq == data?.freq
    }

    override fun onClick(holder: RecyclerView.ViewHolder, position: Int) {
        data?.let {
            // Nothing happens when the radio controller is unavailable.
            AutoManager.requestInstance().radioController?.toChannel(it.id)
        }
    }

    private val radioModel: RadioModel get() = LauncherApplication.me.radioModel
}

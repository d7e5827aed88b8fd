/*
 * Shows the radio panel of a launcher style: band, frequency, station title, logo and favourite
 * box, plus either the preset list of the active band or the favourites of the current city.
 * LiveData in RadioModel and MainModel drives the view. Their observers post debounced Runnables
 * on the main Handler: channelsChanged rebuilds the presets, updateTitle refreshes the header and
 * UpdateListForIndex redraws the highlighted row. mChannels collects Station entries across
 * reloads and is cleared when band or area changes. The band RadioGroup listener is attached only
 * while the fragment is resumed and shown, and isSync keeps band checks made by code from
 * requesting a band switch.
 */
package com.valdetra.launcher9.style.media.content

import android.content.Intent
import android.database.ContentObserver
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.launcher9.style.StyleFragment
import com.valdetra.launcher9.utils.RadioRes
import com.valdetra.manger.AutoManager
import com.valdetra.manger.module.main.MainModel
import com.valdetra.manger.module.radio.RadioController
import com.valdetra.manger.module.radio.RadioModel
import com.valdetra.manger.module.radio.RadioUtils
import com.valdetra.radio.entities.Station
import com.valdetra.radio.provider.RadioProviderUtils
import com.valdetra.utils.ActivityUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import syu.recyclerview.Node
import syu.recyclerview.NodeAdapter
import syu.recyclerview.layoutmanager.JLinearLayoutManager

/**
 * Handles short and long presses on the prev/next buttons itself, and receives frequency icons
 * from RadioRes through UpdateIcon while registered.
 */
class RadioContent : StyleFragment(R.layout.auto_style_radio_content),
    View.OnClickListener,
    View.OnLongClickListener,
    LauncherApplication.UpdateIcon {

    private var radioPrev: ImageView? = null
    private var radioNext: ImageView? = null
    internal var radioIcon: ImageView? = null
    private var mBandName: TextView? = null
    private var mBandUnit: TextView? = null
    internal var mRadioTitle: TextView? = null
    private var mRadioFreq: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var radioGroup: RadioGroup? = null
    internal var mFavorite: CheckBox? = null

    private var mFreqIcon: Bitmap? = null
    private val radioCtr: RadioController? by lazy { AutoManager.requestInstance().radioController }
    private val radioModel: RadioModel by lazy { LauncherApplication.me.viewModelProvider.get(RadioModel::class.java) }
    internal val mainModel: MainModel by lazy { LauncherApplication.me.viewModelProvider.get(MainModel::class.java) }

    /**
     * Job of the latest favourites load; updateList cancels it before starting another.
     */
    private var job: Job? = null

    /**
     * Every debounced refresh runs on this main-thread Handler, so removeCallbacks followed by
     * postDelayed collapses a burst of LiveData changes into one run.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    internal val mAdapter = NodeAdapter()

    /**
     * Set by the band observer when it checks a tab itself, so the next listener call only reloads
     * presets instead of asking the controller for a band switch; it covers that one call.
     */
    private var isSync = false

    private var updateListForIndex: UpdateListForIndex? = null

    /**
     * Adapter position of the row currently drawn as selected.
     */
    var lastPosition = 0
    /**
     * Presets of the active band, merged across updateChannels calls and cleared by the band and
     * area observers so entries of the previous band or area do not stay.
     */
    private val mChannels = mutableListOf<Station>()
    private var isFmBand = true
    /**
     * Whether some row matches both the current channel id and frequency; the frequency observer
     * compares it with a fresh match to notice a selection appearing or vanishing.
     */
    private var isChannelSelected = false

    /**
     * Rebinds the old highlighted row, then the new one if it differs, and moves lastPosition.
     * With lastPosition 2 and changedIndex 5, rows 2 and 5 rebind and lastPosition becomes 5; with
     * changedIndex -1 only row 2 rebinds.
     */
    inner class UpdateListForIndex(private val changedIndex: Int, val force: Boolean = false) : Runnable {
        override fun run() {
            mAdapter.notifyItemChanged(lastPosition)
            if (force || changedIndex >= 0 && lastPosition != changedIndex) {
                mAdapter.notifyItemChanged(changedIndex)
                lastPosition = changedIndex
            }
        }
    }

    /**
     * Debounces highlighting by 300 ms: a pending update is always dropped, and a new one is
     * scheduled only when forced or when a valid index differs from lastPosition, so an index of
     * -1 just cancels the pending work.
     */
    private fun postUpdateList(changedIndex: Int, force: Boolean = false) {
        if (updateListForIndex != null) {
            mHandler.removeCallbacks(updateListForIndex!!)
        }
        updateListForIndex = null
        if (force || changedIndex >= 0 && lastPosition != changedIndex) {
            updateListForIndex = UpdateListForIndex(changedIndex)
            mHandler.postDelayed(updateListForIndex!!, 300L)
        }
    }

    /**
     * Reloads presets for the band isFmBand names, then resets one changed flag, FM taking
     * precedence over AM.
     */
    internal val channelsChanged = Runnable {
        if (isFmBand) {
            radioModel.mFmChannels.value?.let {
                updateChannels(it)
            }
        } else {
            radioModel.mAmChannels.value?.let {
                updateChannels(it)
            }
        }
        if (radioModel.fmChannelsChanged.value == true) {
            radioModel.fmChannelsChanged.postValue(false)
        } else if (radioModel.amChannelsChanged.value == true) {
            radioModel.amChannelsChanged.postValue(false)
        }
    }

    /**
     * Merges the non-zero entries of a key-to-frequency array into mChannels, finds the row
     * matching the current channel and frequency, and replaces the adapter contents. It returns
     * early while the favourites tab is checked, so presets never overwrite that list.
     */
    private fun updateChannels(array: SparseIntArray) {
        if (radioGroup?.checkedRadioButtonId == R.id.radio_list_favorites) return

        val size = array.size()
        for (i in 0 until size) {
            val key = array.keyAt(i)
            val value = array.valueAt(i)
            if (value > 0) {
                // Non-FM frequencies shift the converted index down by 18.
                val index = RadioUtils.indexUi2Local(key) - if (RadioUtils.isFmFreq(value)) 0 else 18
                // Six presets per area; FM areas start at 65536
                val area = when (key) {
                    in 65536..131072 -> 65536 + index / 6
                    in 0..65536 -> index / 6
                    else -> 65536
                }
                // Key 65536 lies in both ranges, and the first matching branch wins; for index 13
                // the area is its range base plus 2.
                val station = Station(index, key, value, area)
                Log.e("radio", "----------------------------------->> index: $index  freq: $value  ---- $station")
                // An equal Station is replaced at the same position, keeping list order while
                // refreshing its fields; which fields count for equality is decided by Station.
                if (mChannels.contains(station)) {
                    val indexOfStation = mChannels.indexOf(station)
                    mChannels.removeAt(indexOfStation)
                    mChannels.add(indexOfStation, station)
                } else {
                    mChannels.add(station)
                }
            }
        }
        // lastPosition and isChannelSelected change only on a match; otherwise they keep earlier
        // values.
        for (i in mChannels.indices) {
            val id = mChannels[i].id
            if (id == radioModel.mChannel.value && mChannels[i].freq == radioModel.mFreq.value) {
                lastPosition = i
                isChannelSelected = true
                break
            }
        }
        // The whole list is rebuilt with RadioItem rows on every call.
        mAdapter.replace(Node.createNodesWithAdapter(mChannels, RadioItem::class.java, mAdapter))
        Log.e("radio", "------------->>>  mChannels size: ${mChannels.size}   array size: ${array.size()}")
    }

    /**
     * For a band tab, a user check on the other band asks the controller to switch (65536 for FM,
     * 0 for AM); a tab matching the band, or a check flagged by isSync, only schedules a preset
     * reload 50 ms later.
     */
    private val mOnCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        when (checkedId) {
            R.id.radio_list_band_fm -> {
                if (!isFmBand && !isSync) {
                    AutoManager.requestInstance().radioController?.toBand(65536)
                } else {
                    mHandler.removeCallbacks(channelsChanged)
                    mHandler.postDelayed(channelsChanged, 50L)
                }
            }

            R.id.radio_list_band_am -> {
                if (isFmBand && !isSync) {
                    AutoManager.requestInstance().radioController?.toBand(0)
                } else {
                    mHandler.removeCallbacks(channelsChanged)
                    mHandler.postDelayed(channelsChanged, 50L)
                }
            }

            R.id.radio_list_favorites -> updateList()
        }
        if (isSync) {
            isSync = false
        }
    }


    /**
     * Lazy so that the same observer instance is registered in onViewCreated and unregistered in
     * onDestroyView.
     */
    private val handleLocalAssert by lazy {
        object : ContentObserver(mH) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                Log.e("Home-", "----Radio onChange")
                // The query result is only logged.
                RadioProviderUtils.queryLocalAssert(requireContext().contentResolver).forEach {
                    Log.e("Home-", "----Local Assert station: $it")
                }
                // Each change notification reschedules both the preset reload and the title
                // refresh 300 ms later, so repeated notifications collapse into one run.
                mH?.removeCallbacks(channelsChanged)
                mH?.postDelayed(channelsChanged, 300L)
                mH?.removeCallbacks(updateTitle)
                mH?.postDelayed(updateTitle, 300L)
            }

            /**
             * Forwards to the base implementation, which calls the single-argument onChange above.
             */
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                super.onChange(selfChange, uri)
            }
        }
    }

    /**
     * Looks up the station for the current frequency and city, falling back to "DEF", through
     * RadioRes and fills title, logo and favourite box from its callback.
     */
    internal val updateTitle = Runnable {
        val freq = radioModel.mFreq.value
        val city = mainModel.city.value ?: "DEF"
        Log.e("radio", "0000 -----  updateTitle ------")
        // The listener is detached before isChecked is set, so showing the stored favourite state
        // does not write it back; it is reattached only when a station was found.
        mFavorite?.setOnCheckedChangeListener(null)
        RadioRes.require().handleRadio(freq, city) { station, bitmap ->
            mRadioTitle?.text = station?.title ?: ""
            radioIcon?.setImageBitmap(bitmap)
            mFavorite?.isChecked = station?.favorite ?: false
            station?.let {
                mFavorite?.setOnCheckedChangeListener { _, isChecked ->
                    station.favorite = isChecked
                    // Toggling the box saves the favourite flag of that station through the
                    // provider.
                    RadioProviderUtils.update(requireContext().contentResolver, station)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        radioPrev = view.findViewById(R.id.style_radio_prev)
        radioNext = view.findViewById(R.id.style_radio_next)
        radioPrev?.setOnClickListener(this)
        radioPrev?.setOnLongClickListener(this)
        radioNext?.setOnClickListener(this)
        radioNext?.setOnLongClickListener(this)
        radioIcon = view.findViewById(R.id.style_radio_icon)

        mBandName = view.findViewById(R.id.style_radio_band)
        mBandUnit = view.findViewById(R.id.style_radio_unit)
        mRadioTitle = view.findViewById(R.id.style_radio_title)
        mRadioFreq = view.findViewById(R.id.style_radio_freq_title)
        recyclerView = view.findViewById(R.id.style_radio_list)
        radioGroup = view.findViewById(R.id.radioGroup)
        mFavorite = view.findViewById(R.id.style_radio_favorite)

        recyclerView?.apply {
            layoutManager = JLinearLayoutManager(this.context)
            adapter = mAdapter
            itemAnimator = DefaultItemAnimator()
        }

        // Opens the radio screen with an explicit package on the intent, started through
        // ActivityUtils.startActivitySafely.
        radioIcon?.setOnClickListener {
            ActivityUtils.startActivitySafely(requireContext(), Intent("com.valdetra.radio").apply {
                setPackage("com.valdetra.media")
            })
        }

        // Finds the row whose id and frequency both match the new channel and schedules its
        // highlight; with no match changedIndex stays -1 and only the pending highlight is
        // cancelled.
        radioModel.mChannel.observe(viewLifecycleOwner) { channel ->
            var changedIndex = -1
            for (i in mChannels.indices) {
                val stationId = mChannels[i].id
                if (channel == null || stationId != channel) continue
                val stationFreq = mChannels[i].freq
                val freq = radioModel.mFreq.value
                if (freq == null || stationFreq != freq) continue
                changedIndex = i
                isChannelSelected = true
                break
            }
            postUpdateList(changedIndex)
        }

        // Presets collected for the old area are dropped; the list is rebuilt on the next
        // channelsChanged run.
        radioModel.mArea.observe(viewLifecycleOwner) {
            mChannels.clear()
        }

        // Same match as the channel observer, checked from the frequency side. If match state is
        // unchanged the matching row is highlighted; if a match appears or vanishes, lastPosition
        // is redrawn by force, so tuning off a preset clears its highlight.
        radioModel.mFreq.observe(viewLifecycleOwner) { freq ->
            var changedIndex = -1
            var isSelected = false
            for (i in mChannels.indices) {
                val stationFreq = mChannels[i].freq
                if (freq == null || stationFreq != freq) continue
                val id = mChannels[i].id
                val channel = radioModel.mChannel.value
                if (channel == null || id != channel) continue
                changedIndex = i
                isSelected = true
                break
            }
            if (isChannelSelected == isSelected) {
                postUpdateList(changedIndex)
            } else {
                postUpdateList(lastPosition, true)
                isChannelSelected = isSelected
            }
            // Frequency text and unit change at once, while the title lookup is debounced by 150
            // ms.
            mRadioFreq?.text = RadioUtils.freq2Text(freq)
            mBandUnit?.text = RadioUtils.unitOfFreq(freq)
            mHandler.removeCallbacks(updateTitle)
            mHandler.postDelayed(updateTitle, 150L)
        }

        // Unless favourites are shown, checks the tab of the new band; isSync is set only when
        // that check changes the tab, so the listener reloads instead of requesting another
        // switch.
        radioModel.mBand.observe(viewLifecycleOwner) {
            mChannels.clear()
            isFmBand = RadioUtils.isFm(it)
            mBandName?.text = if (isFmBand) "FM" else "AM"
            radioGroup?.let { group ->
                if (group.checkedRadioButtonId != R.id.radio_list_favorites) {
                    val checkedId = if (isFmBand) R.id.radio_list_band_fm else R.id.radio_list_band_am
                    isSync = group.checkedRadioButtonId != checkedId
                    group.check(checkedId)
                }
            }
            // The reload is scheduled here too, because RadioGroup.check on the already checked
            // button does not call the listener.
            mHandler.removeCallbacks(channelsChanged)
            mHandler.postDelayed(channelsChanged, 150L)
        }

        // Both changed flags feed the same debounced reload, which resets the flag afterwards.
        radioModel.fmChannelsChanged.observe(viewLifecycleOwner) { changed ->
            if (changed) {
                mHandler.removeCallbacks(channelsChanged)
                mHandler.postDelayed(channelsChanged, 300L)

            }
        }

        radioModel.amChannelsChanged.observe(viewLifecycleOwner) { changed ->
            if (changed) {
                mHandler.removeCallbacks(channelsChanged)
                mHandler.postDelayed(channelsChanged, 300L)
            }
        }

        // updateTitle looks stations up by city, so a city change rebinds all rows and refreshes
        // the header 300 ms later.
        mainModel.city.observe(viewLifecycleOwner) {
            Log.e("radio", "------------->>>  mainModel.city.observe :  $it")
            mAdapter.notifyDataSetChanged()
            mHandler.removeCallbacks(updateTitle)
            mHandler.postDelayed(updateTitle, 300L)
        }

        // With notifyForDescendants false, only changes to this exact URI reach the observer.
        requireContext().contentResolver.registerContentObserver(Uri.parse("content://com.valdetra.radio/local_assert"), false, handleLocalAssert)
    }

    /**
     * Shows the favourites of the current city as StationItem rows. Cancelling the previous job
     * stops a load that has not reached the main thread yet from replacing this one, and resetting
     * lastPosition keeps the preset highlight from carrying over.
     */
    fun updateList() {
        job?.cancel()
        job = null
        mAdapter.clear()
        lastPosition = 0
        job = CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                // Runs on the main thread through withContext, so adapter access is on the UI
                // thread.
                val list = RadioProviderUtils.favoritesByCity(requireContext().contentResolver, mainModel.city.value ?: "DEF")
                mAdapter.replace(Node.createNodesWithAdapter(list, StationItem::class.java, mAdapter))
            }
        }
    }

    /**
     * A short press steps to the previous or next station through the controller.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.style_radio_prev -> {
                radioCtr?.prevStation()
            }

            R.id.style_radio_next -> radioCtr?.nextStation()
        }
    }

    /**
     * A long press seeks instead, returning true only for the two buttons so no click follows.
     */
    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.style_radio_prev -> {
                radioCtr?.seekPrevStation()
            }

            R.id.style_radio_next -> radioCtr?.seekNextStation()

            else -> return false
        }
        return true
    }

    /**
     * The icon is only stored.
     */
    override fun onUpdate(icon: Bitmap) {
        mFreqIcon = icon
    }

    /**
     * When shown again the fragment re-registers for icons, refreshes the header at once and
     * reattaches the band listener with isSync cleared.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            RadioRes.require().removeUpdateRadioIconHandler(this)
            // The band listener is removed while hidden or paused, so programmatic checks then do
            // not trigger band switches or reloads; it is back when shown or resumed.
            radioGroup?.setOnCheckedChangeListener(null)

        } else {
            RadioRes.require().addUpdateRadioIconHandler(this)
            updateTitle.run()
            isSync = false
            radioGroup?.setOnCheckedChangeListener(mOnCheckedChangeListener)
        }
    }

    /**
     * Repeats the show path on resume and reloads favourites if that tab is checked, since its
     * contents come from the provider.
     */
    override fun onResume() {
        RadioRes.require().addUpdateRadioIconHandler(this)
        updateTitle.run()
        super.onResume()
        radioGroup?.let {
            isSync = false
            it.setOnCheckedChangeListener(mOnCheckedChangeListener)
            if (it.checkedRadioButtonId == R.id.radio_list_favorites) {
                updateList()
            }
        }
    }

    /**
     * Undoes the icon registration and band listener set up in onResume.
     */
    override fun onPause() {
        RadioRes.require().removeUpdateRadioIconHandler(this)
        radioGroup?.setOnCheckedChangeListener(null)
        super.onPause()
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, which runs again for a new view.
        requireContext().contentResolver.unregisterContentObserver(handleLocalAssert)
        super.onDestroyView()
    }

}

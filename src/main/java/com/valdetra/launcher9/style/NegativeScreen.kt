/*
 * Drives a car dashboard screen: the speed appears as digit images and on two round meters, and a
 * looping frame animation steps faster as speed rises. The screen also shows a speed history
 * chart, a compass heading, trip figures, volume, Bluetooth state, a spectrum bar and a swappable
 * media card. LiveData from MainModel, SoundModel and BluetoothModel is observed for the view's
 * lifetime. Trip data arrives through mListener, which is registered 1500 ms after each resume and
 * removed on pause. Every resume resets isReady and sweeps the meters before real speeds are
 * accepted, and the main-looper handler runs both that delayed start and the animation loop.
 */
package com.valdetra.launcher9.style

import android.content.Context
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.MainActivity
import com.valdetra.launcher9.R
import com.valdetra.launcher9.style.negative.NegativeBtMusic
import com.valdetra.launcher9.style.negative.NegativeMedia
import com.valdetra.launcher9.style.negative.NegativeMusic
import com.valdetra.launcher9.style.negative.NegativeOnline
import com.valdetra.launcher9.style.negative.NegativeRadio
import com.valdetra.launcher9.views.CompassView
import com.valdetra.launcher9.views.GravityBarRenderer
import com.valdetra.launcher9.views.VisualzerView
import com.valdetra.manger.AutoManager
import com.valdetra.manger.TripManager
import com.valdetra.manger.module.bt.BluetoothModel
import com.valdetra.manger.module.main.MainModel
import com.valdetra.manger.module.sound.SoundModel
import com.valdetra.utils.BitmapUtils
import com.valdetra.utils.Utils

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import qin.skin.SkinCore
import qin.widgets.NumberView
import qin.widgets.meter.Meter
import qin.widgets.meter.adapter.RoundLevelAdapter

import syu.base.BaseFragment
import syu.utils.SystemUiHider

class NegativeScreen : BaseFragment(R.layout.auto_style_host_negative) {

    /**
     * Builds a 100x100 bitmap once. A left-to-right gradient between two colors is multiplied with
     * a top-to-bottom fade from partly opaque white to transparent. Both chart datasets use it as
     * their area fill.
     */
    val drawable by lazy {
        val shader = ComposeShader(
            LinearGradient(
                0f,
                0f,
                100f,
                0f,
                Color.parseColor("#9C27B0"),
                Color.parseColor("#4CAF50"),
                Shader.TileMode.CLAMP
            ),
            LinearGradient(
                0f,
                0f,
                0f,
                100f,
                Color.parseColor("#9FFFFFFF"),
                Color.parseColor("#00FFFFFF"),
                Shader.TileMode.CLAMP,
            ),
            PorterDuff.Mode.MULTIPLY
        )
        BitmapDrawable(
            BitmapUtils.createBitmap(100f, 100f, shader),
        )
    }
    /**
     * The three models come from the provider held by LauncherApplication, not from this
     * fragment's own scope.
     */
    val mainModel by lazy { (LauncherApplication.getMe().getViewModelProvider()[MainModel::class.java]) }
    val bluetoothModel by lazy { (LauncherApplication.getMe().getViewModelProvider()[BluetoothModel::class.java]) }
    val soundModel by lazy { (LauncherApplication.getMe().getViewModelProvider()[SoundModel::class.java]) }

    /**
     * Compass names, indexed by heading octant in onBearingChanged; the modulo there keeps the
     * index inside the array.
     */
    private val mBearingName by lazy { resources.getStringArray(R.array.direction) }
    /**
     * Main-looper handler shared by the startup post, which is tagged with this fragment as token,
     * and by the fixLevel loop.
     */
    val mHandler by lazy { Handler(Looper.getMainLooper()) }

    private var systemUiHider: SystemUiHider? = null

    var mLineChart: LineChart? = null
    var xAxis: XAxis? = null
    var yAxis: YAxis? = null


    /**
     * mLevel cycles through 0..112 because fixLevel wraps it modulo this count.
     */
    val LEVEL_CNT = 113
    /**
     * Frame period of the animation loop in milliseconds; 40 ms gives 25 steps per second.
     */
    val delay = 40L
    /**
     * Levels advanced per frame; updateSpeed recomputes it from speed once isReady is true.
     */
    var space = 1
    /**
     * Moves one unit per frame toward space inside fixLevel.
     */
    var mSpace = 1
    var mLevel = 0
    /**
     * Last speed accepted by onSpeedChanged, compared against new values to detect starting and
     * stopping.
     */
    var mSpeed = 0
    var testSpeed = 0

    private var mSpeedH: NumberView? = null
    private var mSpeedM: NumberView? = null
    private var mSpeedL: NumberView? = null
    var mAnim: ImageView? = null
    private var speedLevel: Meter? = null
    private var speedPointer: Meter? = null

    private var mVisualzerView: VisualzerView? = null

    private var animDrawable: LevelListDrawable? = null

    var isReady = false
    /**
     * Splits speed into hundreds, tens and units. Leading zero digits are hidden: 87 shows "87", 5
     * shows only "5", 240 shows all three. With notify false the digits are left untouched and
     * only the meters move. Meters receive speed * 1000 as their tick value.
     */
    fun updateSpeed(speed: Int, notify: Boolean = true) {
        val hh = speed / 100
        val mm = speed / 10 % 10
        val ll = speed % 10

        if (notify) {
            mSpeedH?.also {
                it.setNumberDrawable(hh, mGetDrawable)
                it.visibility = if (hh == 0) View.GONE else View.VISIBLE
            }
            mSpeedM?.also {
                it.setNumberDrawable(mm, mGetDrawable)
                it.visibility =
                    if (hh == 0 && mm == 0) View.GONE else View.VISIBLE
            }
            mSpeedL?.also { it.setNumberDrawable(ll, mGetDrawable) }
        }

        speedLevel?.updateTick(speed * 1000)
        speedPointer?.updateTick(speed * 1000)


        if (isReady && speed > 0) {
            // Worked values: speed 60 gives 1 + 5.5 = 6.5, truncated to 6 levels per frame; speed
            // 120 gives 12. A speed of zero or less keeps the previous step.
            space = (1 + speed * 0.09166667F).toInt()
        }
    }

    /**
     * Binds the views, gives each meter its adapter and chart setup, then wires observers tied to
     * viewLifecycleOwner so they stop with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("Home", "------------>>> Negative  this: $this")

        systemUiHider = SystemUiHider(view)

        mSpeedH = view.findViewById(R.id.speed_value_h)
        mSpeedM = view.findViewById(R.id.speed_value_m)
        mSpeedL = view.findViewById(R.id.speed_value_l)
        mAnim = view.findViewById(R.id.style_driving_animation)
        speedLevel = view.findViewById(R.id.style_speed_level)
        speedPointer = view.findViewById(R.id.style_speed_pointer)

        // Both meters get a RoundLevelAdapter built from a bitmap of their own drawable; only that
        // image and the boolean flag differ.
        speedLevel?.also {
            val drawable = resources.getDrawable(R.drawable.style_negative_speed_level, null)
            it.setAdapter(RoundLevelAdapter(true, BitmapUtils.drawable2Bitmap(drawable)))
        }

        speedPointer?.also {
            val drawable = resources.getDrawable(R.drawable.style_negative_speed_pointer, null)
            it.setAdapter(RoundLevelAdapter(false, BitmapUtils.drawable2Bitmap(drawable)))
        }

        (view.findViewById<View>(R.id.style_negative_vol_layout)).setOnClickListener {
            // The sound controller may be null, in which case the tap does nothing.
            val mgr = AutoManager.requestInstance().soundController
            mgr?.volBarUi(true)
        }


        mLineChart = view.findViewById(R.id.style_speed_linechat)
        initLineChart()

        mVisualzerView = view.findViewById(R.id.style_test)
        mVisualzerView?.setRenderer(
            GravityBarRenderer(
                4, 2, 64,
                true,
                true,
                false,
                true
            )
        )

        mainModel.getAppId().observe(viewLifecycleOwner) {
            checkCardFragment()
        }
        // A volume change and a mute change both rerun fixVolume, which reads the current value of
        // each.
        soundModel.getMCurrentVol().observe(viewLifecycleOwner) { fixVolume.run() }
        soundModel.isMute().observe(viewLifecycleOwner) { fixVolume.run() }
        // Updates are ignored while paused or when the data is null or empty. The level averages
        // bins 5 and 6, clamps negatives to zero, scales by 50, then divides by 8388607. For
        // example, bins 1000 and 3000 give 2000, then 100000, then about 0.0119.
        soundModel.getSpectrumData().observe(viewLifecycleOwner) { data ->
            if (!isResumed || null == data || data.isEmpty()) return@observe

            val sample = 50F

            val soundLevel = ((data[5] + data[6]) / 2)
                .let {
                    if (it < 0) 0 else it
                }.let {
                    (sample * it).toInt()
                }

            mVisualzerView?.update(soundLevel.toFloat() / 8388607)
        }
        bluetoothModel.getBluetoothState().observe(viewLifecycleOwner) {
            // States 0, 1 and 6 show the inactive icon; any other state shows the active one.
            val active = when (it) {
                0, 1, 6 -> false
                else -> true
            }
            (requireView().findViewById<View>(R.id.style_negative_bt_status) as? ImageView)?.setImageResource(
                if (active) R.drawable.style_negative_bt_p else R.drawable.style_negative_bt_n
            )
        }

        // Debounces card swaps: each app id change cancels the pending swap and schedules a new
        // one 500 ms later, so only the last change within that window takes effect.
        mainModel.getAppId().observe(viewLifecycleOwner) {
            getMH()?.removeCallbacks(fixFragment)
            getMH()?.postDelayed(fixFragment, 500)
        }

        // The long press opens the wallpaper screen only when the host is MainActivity, and
        // returns true to consume the event in every case.
        view.setOnLongClickListener {
            when (val activity = requireActivity()) {
                is MainActivity -> activity.startWallpaperActivity()
                else -> {}
            }

            true
        }
    }

    private val negativeMusic by lazy { NegativeMusic() }
    private val negativeMedia by lazy { NegativeMedia() }
    private val negativeBtMusic by lazy { NegativeBtMusic() }
    private val negativeRadio by lazy { NegativeRadio() }
    private val negativeOnline by lazy { NegativeOnline() }

    /**
     * A null or unlisted app id falls back to the local music card. Each card is created lazily
     * once and reused on later swaps.
     */
    private fun checkCardFragment(): BaseFragment = when (mainModel.getAppId().value) {
        1 -> negativeRadio      // 收音机
        3 -> negativeBtMusic    // 蓝牙音乐
        10 -> negativeMedia      // 媒体(车机)
        7 -> negativeOnline     // 网络电台
        else -> negativeMusic   // 本地音乐
    }

    /**
     * Posted through the handler; the actual swap waits until the view lifecycle is at least
     * resumed.
     */
    private val fixFragment = Runnable {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            fixFragment()
        }
    }

    /**
     * Looks up the fragment currently in the media_widget container only for the log. It then
     * hands the card chosen from the current app id to replayContent with fade animations.
     */
    private fun fixFragment() {
        val id = R.id.media_widget
        val fromFragment = currentShowFragment(fragmentManager = childFragmentManager, id = id)
        val targetFragment = checkCardFragment()

        Log.e("Home", "fixFragment  from: $fromFragment  to: $targetFragment")

        replayContent(id, targetFragment, R.anim.fade_enter, R.anim.fade_exit)
    }

    /**
     * Cancels any pending card swap before scheduling a fresh one 200 ms out, so a resume never
     * leaves two swaps queued.
     */
    override fun onResume() {
        getMH()?.removeCallbacks(fixFragment)

        systemUiHider?.setup()

        getMH()?.postDelayed(fixFragment, 200)

        super.onResume()

        // Frames are decoded off the main thread only on the first resume, with the context taken
        // here. The result is applied on the UI thread along with the current level, unless the
        // fragment is gone by then.
        if (animDrawable == null) {
            val context = requireContext()
            lifecycleScope.launch(Dispatchers.IO) {
                loadAnimation(context)

                withContext(Dispatchers.Main) {
                    mAnim?.setImageDrawable(animDrawable)
                    mAnim?.setImageLevel(mLevel)
                }
            }
        }

        // Startup sweep: the meters jump to 240 while isReady is false, which blocks
        // onSpeedChanged and step changes. After 1500 ms the meters show the real speed and the
        // trip listener is registered, unless a pause came first (the post is tagged with this).
        // The animation runs on if the car is moving.
        isReady = false
        updateSpeed(240, false)
        mHandler.postDelayed({
            updateSpeed(mSpeed)
            isReady = true
            // The loop starts 20 ms later only when a speed above zero was already seen. Otherwise
            // onSpeedChanged starts it on the first move.
            if (mSpeed > 0) mHandler.postDelayed(fixLevel, 20)

            LauncherApplication.getMe().mTripManager
                .addOnTripListener(mListener)
        }, this, 1500)
    }

    /**
     * Undoes onResume: the pending swap, the pending registration, the animation and the trip
     * listener are dropped so no callbacks reach a paused view.
     */
    override fun onPause() {
        getMH()?.removeCallbacks(fixFragment)
        mHandler.removeCallbacksAndMessages(this)
        mHandler.removeCallbacks(fixLevel)

        LauncherApplication.getMe().mTripManager
            .removeOnTripListener(mListener)

        systemUiHider?.clear()

        super.onPause()
    }

    /**
     * Runs on an IO thread. Each index is formatted to three digits to find a frame by name, so i
     * = 7 looks up style_negative_animation_007. Each frame is registered as a level range of
     * exactly that index. A second call returns at once once the drawable exists.
     */
    fun loadAnimation(context: Context) {
        if (null != animDrawable) return

        animDrawable = LevelListDrawable()
        for (i in (0..LEVEL_CNT)) {
            val resId = context.resources.getIdentifier(
                "style_negative_animation_%03d".format(Locale.US, i),
                "drawable",
                context.packageName
            )

            animDrawable?.addLevel(
                i,
                i,
                context.resources.getDrawable(resId, null)
            )
        }
    }


    /**
     * Feeds onSpeedChanged a synthetic speed each second, rising by 3 and wrapping below 130:
     * after 129 comes 2.
     */
    val test = object : Runnable {
        override fun run() {
            mListener.onSpeedChanged(testSpeed)
            testSpeed = (testSpeed + 3) % 130

            mHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Each frame advances mLevel by space and wraps. For example, level 110 with space 6 becomes
     * 116 % 113 = 3. Removing before reposting keeps at most one pending instance of the loop.
     */
    val fixLevel = object : Runnable {
        override fun run() {
            mSpace = if (mSpace > space) mSpace - 1
            else if (mSpace < space) mSpace + 1
            else mSpace

            mLevel = (mLevel + space) % LEVEL_CNT
            mAnim?.setImageLevel(mLevel)

            mHandler.also {
                it.removeCallbacks(this)
                it.postDelayed(this, delay)
            }
        }
    }

    /**
     * Muting forces the value to zero. Levels 1–18 blend the first color toward the second,
     * passing the level out of 18; levels 19–36 blend the second toward the third, passing level
     * minus 18. For example, 27 passes 9 of 18. Zero, and anything outside 1–36, shows grey.
     */
    private val fixVolume = object : Runnable {
        override fun run() {
            val value = soundModel.getMCurrentVol().value ?: 0

            val fixValue = when {
                soundModel.isMute().value == true -> 0
                else -> value
            }

            val color = when (fixValue) {
                in (1..18) -> Utils.blendColor(
                    0xFF0000FF.toInt(),
                    0xFF00FF00.toInt(),
                    fixValue,
                    18
                )

                in (19..36) -> Utils.blendColor(
                    0xFF00FF00.toInt(),
                    0xFFFF0000.toInt(),
                    fixValue - 18,
                    18
                )

                else -> Color.argb(1f, .5f, .5f, .5f)
            }

            (requireView().findViewById<View>(R.id.style_negative_vol_color))
                .setBackground(
                    ColorDrawable(color)
                )

            (requireView().findViewById<View>(R.id.style_negative_vol) as? TextView)?.also {
                // Two-digit text, so 5 shows as "05"; zero is drawn in red and every other value
                // in white.
                it.text = "%02d".format(fixValue)
                it.setTextColor(if (0 == fixValue) Color.RED else Color.WHITE)
            }
        }
    }

    /**
     * Registered only after the startup sweep and removed on pause. Each callback looks its views
     * up again through requireView.
     */
    val mListener: TripManager.SimpleTripListener = object : TripManager.SimpleTripListener() {
        override fun onUnitChanged(unit: Int) {
            // A unit of 1 selects mile labels for speed, average and distance; any other value
            // selects kilometre labels.
            val name = getText(if (1 == unit) R.string.speed_unit_mi_h else R.string.speed_unit_km_h)
            (requireView().findViewById<View>(R.id.style_negative_average_unit) as? TextView)?.setText(name)
            (requireView().findViewById<View>(R.id.style_negative_speed_unit) as? TextView)?.setText(name)
            (requireView().findViewById<View>(R.id.style_negative_mileage_unit) as? TextView)?.setText(
                getText(
                    if (1 == unit) R.string.trip_unit_mi else R.string.trip_unit_km
                )
            )
        }

        // The compass gets the raw bearing, while the text uses a heading wrapped once into
        // 0..359: 370 becomes 10 and -10 becomes 350.
        override fun onBearingChanged(bearing: Int) {
            var heading = bearing
            (requireView().findViewById<CompassView>(R.id.style_compass)).setBearing(heading)
            heading = if (heading >= 360) heading - 360
            else if (heading < 0) heading + 360
            else heading
            // Adding 22.5 centres each 45-degree sector on its direction. Bearing 100 gives 122.5
            // / 45 = 2.72, so index 2; bearing 350 gives 8.27, so 8 before the modulo.
            val direction = ((heading + 22.5) / 45f).toInt()
            (requireView().findViewById<TextView>(R.id.compass_bearing_title)).setText(
                mBearingName.get(direction % mBearingName.size) + "    " + heading + "°"
            )
        }

        override fun onMileageChanged(mileage: Float) {
            super.onMileageChanged(mileage)
            (requireView().findViewById<View>(R.id.style_negative_mileage) as? TextView)?.also {
                // US locale keeps a dot as the decimal separator, so 12.5 shows as "12.50".
                it.setText("%.2f".format(Locale.US, mileage))
            }
        }

        override fun onDurationChanged(duration: Long) {
            super.onDurationChanged(duration)
            // The duration is in milliseconds. For example, 5,400,000 ms is 90 minutes, shown as
            // hours "01" and minutes "30".
            val minutes: Long = duration / 60000
            (requireView().findViewById<View>(R.id.style_negative_mileage_duration) as? TextView)?.also {
                it.setText("%02d".format(Locale.US, minutes / 60))
            }
            (requireView().findViewById<View>(R.id.style_negative_mileage_duration_min) as? TextView)?.also {
                it.setText("%02d".format(Locale.US, minutes % 60))
            }
        }

        override fun onAverageSpeedChanged(speed: Int) {
            super.onAverageSpeedChanged(speed)
            (requireView().findViewById<View>(R.id.style_negative_average) as? TextView)?.also {
                it.setText(speed.toString())
            }
        }

        override fun onSpeedChanged(speed: Int) {
            // The loop starts only on the transition from stopped to moving and stops on the
            // transition back, so speed changes while moving never restart it. mSpeed follows
            // each speed shown, so only a repeat of the last one is skipped.
            if (isReady && mSpeed != speed) {
                if (isReady && isResumed) {
                    updateSpeed(speed)

                    // The move from stopped to moving restarts the animation loop after 20 ms. The
                    // move back to stopped cancels it, leaving the last frame in place.
                    if (mSpeed <= 0 && speed > 0) {
                        mHandler.removeCallbacks(fixLevel)
                        mHandler.postDelayed(fixLevel, 20)

                        mSpeed = speed
                    } else if (mSpeed > 0 && speed <= 0) {
                        mSpeed = speed

                        mHandler.removeCallbacks(fixLevel)
                    }
                    mSpeed = speed
                }
            }
        }

        // Plots a new speed history and raises the left axis ceiling when needed.
        override fun onSpeedListChanged(list: ArrayList<Int>) {
            val step = 10

            // The fold keeps the running value plus a step of 10, comparing each item with that
            // padded value. For example, [30, 35, 50] gives 40, then stays 40, then 60.
            val max = list.fold(0) { a, b ->
                if (a < b) (step + b) else a
            }

            // The ceiling only ever grows from its initial 80; a lower history never shrinks it.
            yAxis?.also {
                if (max > it.mAxisMaximum) {
                    it.mAxisMaximum = max.toFloat()
                }
            }

            mLineChart?.also {
                // The list is reversed, so its last item is drawn at x = 0.
                val entries =
                    list.reversed().mapIndexed { index, value ->
                        Entry(index.toFloat(), value.toFloat())
                    }
                val set1: LineDataSet = LineDataSet(entries, "D0")
                set1.mode = LineDataSet.Mode.LINEAR
                set1.fillDrawable = drawable
                set1.setDrawFilled(true)
                set1.setDrawValues(false)
                set1.setDrawCircleHole(false)
                set1.setDrawCircles(false)

                it.data = LineData(set1)
                it.postInvalidate()
            }
        }
    }

    /**
     * Sets up a static chart with no touch, scaling, legend or description. X labels are hidden by
     * a transparent text color, the right axis is off, and the left axis runs from 0 with exactly
     * 4 labels. A flat zero placeholder spanning x 0..30 lets the fill show before the first
     * history arrives.
     */
    private fun initLineChart() {
        mLineChart?.setBackgroundColor(Color.TRANSPARENT)
        mLineChart?.description?.setEnabled(false)
        mLineChart?.setScaleEnabled(false)
        mLineChart?.setTouchEnabled(false)
        xAxis = mLineChart?.xAxis
        xAxis?.setDrawGridLines(false)
        xAxis?.setDrawAxisLine(false)
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.axisLineColor = Color.parseColor("#66989494")
        xAxis?.textColor = Color.TRANSPARENT
        mLineChart?.axisRight?.setEnabled(false)
        yAxis = mLineChart?.axisLeft
        yAxis?.axisMinimum = 0F
        yAxis?.mAxisMaximum = 80F
        yAxis?.axisLineColor = Color.parseColor("#66989494")
        yAxis?.textColor = Color.parseColor("#C4C0C0")
        // Axis text is two thirds of the trip text size dimension.
        yAxis?.textSize =
            ((resources.getDimension(R.dimen.style_host_trip_textsize_min) * 2) / 3).toFloat()

        yAxis?.setLabelCount(4, true)

        val values = mutableListOf<Entry>()
        values.add(Entry(0f, 0f))
        values.add(Entry(30f, 0f))

        val dataSet = LineDataSet(values, "D0")
        dataSet.setDrawHighlightIndicators(false)
        dataSet.mode = LineDataSet.Mode.LINEAR
        dataSet.setDrawValues(false)
        dataSet.setDrawCircleHole(false)
        dataSet.setDrawCircles(false)
        dataSet.color = Color.TRANSPARENT
        dataSet.fillDrawable = drawable
        dataSet.setDrawFilled(true)
        mLineChart?.legend?.setEnabled(false)
        mLineChart?.data = (LineData(dataSet))

        // Content width is only known after layout, so the horizontal line gradient is applied on
        // the first layout pass with a nonzero size. The listener then removes itself, so this
        // runs once.
        mLineChart?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (mLineChart != null) {
                    if (mLineChart?.width!! > 0 && mLineChart?.height!! > 0) {
                        (mLineChart?.renderer)
                            ?.paintRender
                            ?.setShader(
                                LinearGradient(
                                    0f,
                                    0f,
                                    (mLineChart?.contentRect?.width()!!),
                                    0f,
                                    Color.parseColor("#9C27B0"),
                                    Color.parseColor("#4CAF50"),
                                    Shader.TileMode.CLAMP
                                )
                            )

                        (mLineChart?.data?.dataSets)?.forEach {
                            if (it is LineDataSet) {
                                it.color = ColorTemplate.getHoloBlue()
                            }
                        }

                        mLineChart?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        })
    }

    val mSkinCore by lazy { SkinCore.skinCore() }
    /**
     * Looks up a skin drawable named by the prefix plus the digit passed by NumberView. The double
     * bang throws if the skin has no such drawable.
     */
    private val mGetDrawable: (Int, String) -> Drawable = { n, pre ->
        with(mSkinCore.skinDelegate) {
            getDrawable(pre + n, "drawable")!!
        }
    }
}

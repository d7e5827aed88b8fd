package com.valdetra.manger

import android.os.SystemClock
import com.valdetra.manger.module.main.MainModel
import com.valdetra.manger.module.vehicle.VehicleModel

/**
 * The trip figures, computed from the car's speed and bearing as they arrive: the mileage (km,
 * miles while the car reports mph) and the driving time add up while the car moves at the last
 * speed read, the average speed is their ratio, and the recent speeds make a list. Listeners get
 * all figures when they register and on each new speed, the bearing and the unit when they change.
 */
class TripManager(mainModel: MainModel, vehicleModel: VehicleModel) {
    private val listeners = ArrayList<SimpleTripListener>()
    private var speed = 0
    private var bearing = 0
    private var unit = UNIT_KM
    private var mileage = 0f
    private var duration = 0L
    private var lastTime = 0L
    private val speeds = ArrayList<Int>()

    init {
        // A null speed counts as stopped.
        mainModel.speed.observeForever { onSpeed(it ?: 0) }
        vehicleModel.mBearing.observeForever { b ->
            bearing = b
            // Listeners are copied so one may unregister while it is being notified.
            listeners.toList().forEach { it.onBearingChanged(b) }
        }
        mainModel.unit.observeForever { u ->
            unit = u
            listeners.toList().forEach { it.onUnitChanged(u) }
        }
    }

    private fun onSpeed(kmh: Int) {
        val now = SystemClock.elapsedRealtime()
        // The gap counts only if the car was moving, and at the earlier speed. The first reading
        // never counts, since speed starts at 0.
        if (speed > 0) {
            duration += now - lastTime
            // Example: 60 km/h held for 60 000 ms adds 1 km.
            mileage += speed * (now - lastTime) / 3_600_000f
        }
        lastTime = now
        speed = kmh
        speeds.add(kmh)
        // Keeps only the last 60 readings, dropping the oldest first.
        if (speeds.size > MAX_SPEEDS) speeds.removeAt(0)
        // This is the class's own notifyAll, which sends every figure, not Object.notifyAll.
        listeners.toList().forEach(::notifyAll)
    }

    private fun notifyAll(l: SimpleTripListener) {
        l.onSpeedChanged(speed)
        l.onMileageChanged(mileage)
        l.onDurationChanged(duration)
        // Average per hour in the speed's unit: 1 km over 60 000 ms gives 60. It is 0 before any
        // driving time.
        l.onAverageSpeedChanged(if (duration > 0) (mileage * 3_600_000f / duration).toInt() else 0)
        // Each listener gets its own copy of the list.
        l.onSpeedListChanged(ArrayList(speeds))
    }

    fun addOnTripListener(listener: SimpleTripListener) {
        // A listener added twice is neither added nor notified again.
        if (listener in listeners) return
        listeners.add(listener)
        listener.onUnitChanged(unit)
        listener.onBearingChanged(bearing)
        notifyAll(listener)
    }

    fun removeOnTripListener(listener: SimpleTripListener) {
        listeners.remove(listener)
    }

    /** Trip callbacks, on the main thread; each does nothing unless overridden. */
    open class SimpleTripListener {
        open fun onSpeedChanged(speed: Int) {}
        /** 0 km and km/h, 1 miles and mph. */
        open fun onUnitChanged(unit: Int) {}
        open fun onBearingChanged(bearing: Int) {}
        open fun onMileageChanged(mileage: Float) {}
        open fun onDurationChanged(duration: Long) {}
        open fun onAverageSpeedChanged(speed: Int) {}
        open fun onSpeedListChanged(list: ArrayList<Int>) {}
    }

    companion object {
        private const val UNIT_KM = 0
        private const val MAX_SPEEDS = 60
    }
}

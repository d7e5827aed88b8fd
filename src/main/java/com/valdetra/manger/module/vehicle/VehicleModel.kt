package com.valdetra.manger.module.vehicle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The vehicle module as the launcher sees it, posted by VehicleObserver: doors, hood and trunk
 * (true when open), the gear and the bearing in degrees.
 */
class VehicleModel : ViewModel() {
    val mCanId = MutableLiveData<Int>()
    /**
     * The bearing in degrees, which TripManager forwards to its listeners on each change.
     */
    val mBearing = MutableLiveData<Int>()
    /**
     * Null until the first gear is posted.
     */
    val mGear = MutableLiveData<Gear>()
    val mHood = MutableLiveData<Boolean>()
    val mDoorLf = MutableLiveData<Boolean>()
    val mDoorRf = MutableLiveData<Boolean>()
    val mDoorLr = MutableLiveData<Boolean>()
    val mDoorRr = MutableLiveData<Boolean>()
    val mTrunk = MutableLiveData<Boolean>()
}

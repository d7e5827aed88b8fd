/*
 * Decodes incoming vehicle messages by code and posts each decoded value into the matching field
 * of the VehicleModel. Every branch first checks that the int payload has the index it reads and
 * returns silently otherwise, so a short message leaves the model unchanged. Bearing and gear add
 * extra filters before posting. Codes not handled here are ignored.
 */
package com.valdetra.manger.module.vehicle

import com.valdetra.manger.AutoManager
import com.valdetra.manger.module.BaseModuleObserver
import com.valdetra.remote.Message
import com.valdetra.remote.ModuleManager
import com.valdetra.utils.Utils

/**
 * 车辆设备状态观察者
 */
class VehicleObserver(manager: ModuleManager, model: VehicleModel) :
    BaseModuleObserver<VehicleModel>(manager, model,
        AutoManager.VEHICLE,
        1000,       // 设备 ID
        0,          // 引擎盖状态
        1,          // 左前车门状态
        2,          // 右前车门状态
        3,          // 左后车门状态
        4,          // 右后车门状态
        5,          // 后备箱状态
        1033,       // 方位角
        1049,       // 档位
    ) {

    override fun onReceiver(msg: Message) {
        when (msg.code) {
            1000 -> {
                if (!Utils.checkIndex(msg.ints, 0)) return
                model.mCanId.postValue(msg.ints[0])
            }

            1033 -> {
                // A bearing of zero or below is dropped and the last posted bearing stays; the
                // speed check below treats a null speed as 0, so that case also returns.
                if (!Utils.checkIndex(msg.ints, 0) || msg.ints[0] <= 0) return
                // 车速为 0 时不更新方位角
                if ((AutoManager.requestInstance().mainModel.speed.value ?: 0) <= 0) return
                model.mBearing.postValue(msg.ints[0])
            }

            1049 -> {
                // Needs at least two ints and a first int of exactly 4; for example [4, 3] posts
                // Gear.R, while [3, 3] posts nothing.
                if (!Utils.checkIndex(msg.ints, 1) || msg.ints[0] != 4) return
                // Any second value not listed, such as 0 or 4, falls through to Gear.P.
                val gear = when (msg.ints[1]) {
                    1 -> Gear.D
                    2 -> Gear.N
                    3 -> Gear.R
                    5 -> Gear.D1
                    6 -> Gear.D2
                    7 -> Gear.D3
                    8 -> Gear.D4
                    9 -> Gear.D5
                    10 -> Gear.S
                    else -> Gear.P
                }
                model.mGear.postValue(gear)
            }

            0 -> {
                if (!Utils.checkIndex(msg.ints, 0)) return
                // Only a value of exactly 1 posts true; 0, 2 or any other value posts false, and
                // the door and trunk branches below follow the same rule.
                model.mHood.postValue(msg.ints[0] == 1)
            }

            1 -> {
                if (!Utils.checkIndex(msg.ints, 0)) return
                model.mDoorLf.postValue(msg.ints[0] == 1)
            }

            2 -> {
                if (!Utils.checkIndex(msg.ints, 0)) return
                model.mDoorRf.postValue(msg.ints[0] == 1)
            }

            3 -> {
                if (!Utils.checkIndex(msg.ints, 0)) return
                model.mDoorLr.postValue(msg.ints[0] == 1)
            }

            4 -> {
                if (!Utils.checkIndex(msg.ints, 0)) return
                model.mDoorRr.postValue(msg.ints[0] == 1)
            }

            5 -> {
                if (!Utils.checkIndex(msg.ints, 0)) return
                model.mTrunk.postValue(msg.ints[0] == 1)
            }
        }
    }
}

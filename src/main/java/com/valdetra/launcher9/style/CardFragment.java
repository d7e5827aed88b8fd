package com.valdetra.launcher9.style;

import androidx.annotation.LayoutRes;

import com.valdetra.launcher9.LauncherApplication;
import com.valdetra.manger.module.bt.BluetoothModel;
import com.valdetra.manger.module.main.MainModel;

import syu.base.BaseFragment;

/**
 * A media card: it shows one of the car's sources, the app id getBindId(), with the car's main and
 * bluetooth models at hand.
 */
public abstract class CardFragment extends BaseFragment {
    public final MainModel mainModel = LauncherApplication.me.mainModel;
    public final BluetoothModel bluetoothModel =
            LauncherApplication.me.getViewModelProvider().get(BluetoothModel.class);

    public CardFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /** The app id of the source that this card shows. */
    public abstract int getBindId();

    public BluetoothModel getBluetoothModel() {
        return bluetoothModel;
    }
}

package com.valdetra.launcher9.style;

import androidx.annotation.LayoutRes;

import com.valdetra.launcher9.LauncherApplication;
import com.valdetra.launcher9.R;
import com.valdetra.launcher9.base.CardModel;
import com.valdetra.launcher9.style.media.MediaExpand;
import com.valdetra.manger.module.bt.BluetoothModel;
import com.valdetra.manger.module.main.MainModel;

import syu.base.BaseFragment;

/**
 * A media card: it shows one of the car's sources, the app id getBindId(), with the car's main and
 * bluetooth models at hand. Its expand() opens the expanded media page in its place, which the
 * page's close() leaves for this card again.
 */
public abstract class CardFragment extends BaseFragment implements CardModel {
    public final MainModel mainModel = LauncherApplication.me.mainModel;
    /**
     * Both are taken once, when the card is made, so the application must already exist then.
     */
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

    @Override
    public ExpandFragment expandFragment() {
        // Every card opens the same shared page.
        return MediaExpand.Companion.getMe();
    }

    @Override
    public void expand() {
        ExpandFragment page = expandFragment();
        // The page is told this card under its bind id before it is shown, so it knows which card
        // to go back to.
        page.getMCards().put(getBindId(), this);
        startFragmentWithAnimator(this, page, R.anim.fade_enter, R.anim.fade_exit);
    }
}

package com.valdetra.launcher9;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.valdetra.launcher9.apps.AppMetaData;

import com.valdetra.manger.AutoManager;
import com.valdetra.manger.TripManager;
import com.valdetra.manger.module.bt.BluetoothModel;
import com.valdetra.manger.module.bt.BluetoothObserver;
import com.valdetra.manger.module.main.MainModel;
import com.valdetra.manger.module.radio.RadioModel;
import com.valdetra.manger.module.vehicle.VehicleModel;
import com.valdetra.manger.module.vehicle.VehicleObserver;
import com.valdetra.media.service.MediaPresenter;
import com.valdetra.remote.ModuleManager;

import syu.base.BaseApp;

/**
 * The launcher's application: the process-wide instance that the screens reach through me or
 * getMe(). Its start connects to the car and starts the module observers on the main thread.
 */
public class LauncherApplication extends BaseApp {
    /**
     * Null until onCreate. Android creates the application before any activity, service or
     * receiver.
     */
    public static LauncherApplication me;
    /** The installed apps, for the app page, the hotseat and the PiP list. */
    public LauncherModel mLauncherModel;

    /** The app-wide car models and trip figures, the same ones getViewModelProvider() gives. */
    public MainModel mainModel;
    public RadioModel radioModel;
    public TripManager mTripManager;
    /** The media app's music and online radio, whose play state every screen shares. */
    public MediaPresenter musicPresenter;
    public MediaPresenter onlinePresenter;
    /** The app that the PiP window runs, as it starts there. */
    public final MutableLiveData<AppMetaData> pipApp = new MutableLiveData<>();

    /** Told a new cover or logo (MusicRes, RadioRes). */
    public interface UpdateIcon {
        void onUpdate(Bitmap icon);
    }

    public static LauncherApplication getMe() {
        return me;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code reaching getMe() during the rest of onCreate finds this instance.
        me = this;
        mLauncherModel = new LauncherModel(this);
        ViewModelProvider provider = getViewModelProvider();
        // The connection comes before the observers that take its module manager.
        ModuleManager modules = AutoManager.connect(provider).getModuleManager();
        // Taken from the same provider that getViewModelProvider() gives, so screens share these
        // instances.
        mainModel = provider.get(MainModel.class);
        radioModel = provider.get(RadioModel.class);
        VehicleModel vehicleModel = provider.get(VehicleModel.class);
        new BluetoothObserver(modules, provider.get(BluetoothModel.class));
        new VehicleObserver(modules, vehicleModel);
        // Built after mainModel and vehicleModel, which it takes.
        mTripManager = new TripManager(mainModel, vehicleModel);
        // The two presenters differ only in the service class they name.
        musicPresenter = new MediaPresenter(this, "com.valdetra.media.music.MusicService", null, null, null);
        onlinePresenter = new MediaPresenter(this, "com.valdetra.media.online.OnlineRadioService", null, null, null);
    }
}

package com.valdetra.launcher9;

import syu.base.BaseApp;

/**
 * The launcher's application: the process-wide instance that the screens reach through me or
 * getMe().
 */
public class LauncherApplication extends BaseApp {
    public static LauncherApplication me;
    /** The installed apps, for the app page, the hotseat and the PiP list. */
    public LauncherModel mLauncherModel;

    public static LauncherApplication getMe() {
        return me;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        me = this;
        mLauncherModel = new LauncherModel(this);
    }
}

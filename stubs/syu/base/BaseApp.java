// Stand-in for the maker's syu base library (no registry serves it): the application base class
// that owns one app-wide ViewModelProvider.
package syu.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class BaseApp extends Application implements ViewModelStoreOwner {
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private ViewModelProvider viewModelProvider;

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    /** The same provider, and so the same view models, for every caller in the process. */
    public ViewModelProvider getViewModelProvider() {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(this));
        }
        return viewModelProvider;
    }
}

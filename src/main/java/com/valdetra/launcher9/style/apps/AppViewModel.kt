package com.valdetra.launcher9.style.apps

import androidx.lifecycle.ViewModel
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.LauncherModel
import com.valdetra.launcher9.apps.AppMetaData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The app page's apps, as LauncherModel reports them while the page lives.
 */
class AppViewModel : ViewModel(), LauncherModel.OnAppsChangedListener {
    private val model = LauncherApplication.me.mLauncherModel
    private val apps = MutableStateFlow<List<AppMetaData>>(emptyList())

    /** All apps, sorted by name. */
    val state: StateFlow<List<AppMetaData>> = apps

    init {
        // Registered for the view model's whole life and removed in onCleared.
        model.registerOnAppsChangedListenerForAllApps(this)
    }

    override fun onChanged(apps: MutableList<AppMetaData>) {
        // A StateFlow emits nothing for a list equal to the current one, and apps count as equal
        // by their component alone.
        this.apps.value = apps
    }

    /** The apps of one page, as a new list each time, which the caller may sort. */
    fun getApps(page: Int, pageSize: Int): Flow<MutableList<AppMetaData>> =
        state.map { ArrayList(it.drop(page * pageSize).take(pageSize)) }

    override fun onCleared() {
        model.unregisterOnAppsChangedListenerForAllApps(this)
    }
}

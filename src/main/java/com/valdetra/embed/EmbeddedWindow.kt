package com.valdetra.embed

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.valdetra.utils.Utils
import syu.base.PipWindow

/**
 * A window that runs another app's task inside the launcher (embed_task), with an overlay over it
 * (overlay_window) that a subclass fills with its overlayWindow() layout. It starts with the
 * default app: the package that persist.launcher.embedded_pkg names.
 */
open class EmbeddedWindow : Fragment(R.layout.embed_layout), PipWindow {
    /** When true, touches on the task go to the embedded app. Set before onViewCreated. */
    var isHandleTouch = true
    var embeddedTaskView: EmbeddedTaskView? = null
        private set
    private val focusListener = ViewTreeObserver.OnWindowFocusChangeListener { onFocusChanged(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isHandleTouch is read only here, so setting it once the view exists leaves the task view
        // as it was.
        embeddedTaskView = view.findViewById<EmbeddedTaskView>(R.id.embed_task).apply { handleTouch = isHandleTouch }
        view.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
        // When the default package has no launch activity, the task area is cleared and the face
        // mask shown.
        defaultTask()?.let { startTask(it) } ?: removeTask()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while requireView() still returns the view whose
        // observer holds the listener.
        requireView().viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
        embeddedTaskView = null
        super.onDestroyView()
    }

    /** The overlay's layout, 0 for none. */
    open fun overlayWindow(): Int = 0

    open fun expandAvailableApps() {
        val overlay = requireView().findViewById<ViewGroup>(R.id.overlay_window)
        // The layout is inflated once, and later calls only show the overlay again. With
        // overlayWindow() 0, an empty overlay is shown.
        if (overlay.childCount == 0 && overlayWindow() != 0) layoutInflater.inflate(overlayWindow(), overlay)
        overlay.isVisible = true
    }

    open fun closeAvailableApps() {
        view?.findViewById<View>(R.id.overlay_window)?.isVisible = false
    }

    /** The default app's package, the system property's. */
    fun defLaunchApp(): String = Utils.getPropForString("persist.launcher.embedded_pkg", "com.autonavi.amapauto")

    /** The default app's launch activity, empty when the package has none. */
    fun defClazz(): String = defaultTask()?.component?.className ?: ""

    /**
     * requireContext() throws when the fragment is not attached, so this and defClazz() need an
     * attached fragment.
     */
    private fun defaultTask() = requireContext().packageManager.getLaunchIntentForPackage(defLaunchApp())

    /** Called when the window that holds this one gains or loses focus. */
    open fun onFocusChanged(hasFocus: Boolean) {}

    override fun startTask(intent: Intent) {
        // Before the view exists, or once it is gone, nothing starts.
        val view = view ?: return
        embeddedTaskView?.startActivity(intent)
        view.findViewById<View>(R.id.face_mask).isVisible = false
    }

    override fun removeTask() {
        embeddedTaskView?.removeTask()
        view?.findViewById<View>(R.id.face_mask)?.isVisible = true
    }
}

// Stand-in for the maker's lib3d fragment that shows a jME application on an Android GL surface (a
// renderer: no GL surface exists here). It makes the application class that config() names and runs
// its real update loop in jME's headless context at frameRate frames a second; resume and pause
// reach the application as gainFocus and loseFocus, and no frame runs while it is paused. Its view
// is a plain dark area in the surface's place.
package com.valdetra.lib3d

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jme3.app.LegacyApplication
import com.jme3.app.LostFocusBehavior
import com.jme3.system.AppSettings
import com.jme3.system.JmeContext

open class Jme3Scene : Fragment() {
    /** The application's class name, set in config(). */
    protected var appClass: String? = null

    /** Frames a second, set in config(); 0 or less is jME's default. */
    protected var frameRate = -1

    var jmeApplication: LegacyApplication? = null
        private set

    protected open fun config() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config()
        try {
            jmeApplication = (Class.forName(appClass!!).getDeclaredConstructor().newInstance() as LegacyApplication).apply {
                setSettings(AppSettings(true).also { it.frameRate = frameRate })
                // As on a paused GL surface, no frame runs while the fragment is paused.
                lostFocusBehavior = LostFocusBehavior.PauseOnLostFocus
                // The headless context takes the process's uncaught-exception handler for its
                // engine's errors; a GL surface does not, so that handler goes to the engine thread.
                val processHandler = Thread.getDefaultUncaughtExceptionHandler()
                start(JmeContext.Type.Headless, true)
                val engineHandler = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler(processHandler)
                enqueue(Runnable { Thread.currentThread().uncaughtExceptionHandler = engineHandler })
            }
        } catch (e: Exception) {
            handleError("Could not start $appClass", e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply { setBackgroundColor(Color.BLACK) }

    override fun onResume() {
        super.onResume()
        jmeApplication?.gainFocus()
    }

    override fun onPause() {
        jmeApplication?.loseFocus()
        super.onPause()
    }

    override fun onDestroy() {
        jmeApplication?.stop()
        super.onDestroy()
    }

    /** The engine could not run: it stops. */
    open fun handleError(errorMsg: String?, t: Throwable?) {
        Log.e("Jme3Scene", errorMsg, t)
        jmeApplication?.stop()
    }
}

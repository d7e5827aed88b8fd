package com.valdetra.hmi

import com.jme3.app.Application

/**
 * The launcher's events to the 3D scene, keyed by HMIState values: each reaches the handlers
 * registered for its key on the engine's thread. A sticky post (the default) is kept, and a handler
 * registered later gets the last one at once.
 */
class EventManager private constructor(private val app: Application) {
    interface Event {
        fun onEvent(t: Any?)
    }

    private val handlers = HashMap<Int, ArrayList<Event>>()
    private val sticky = HashMap<Int, Any?>()

    /** Registering a handler again changes nothing. */
    @Synchronized
    fun register(key: Int, event: Event) {
        val list = handlers.getOrPut(key) { ArrayList() }
        // Keeps a handler from getting each event twice, or a second sticky replay.
        if (event in list) return
        list.add(event)
        if (key in sticky) {
            val value = sticky[key]
            // Enqueued, so the replay runs on the engine thread after register returns, outside
            // the lock.
            app.enqueue(Runnable { event.onEvent(value) })
        }
    }

    @Synchronized
    fun unregister(key: Int, event: Event) {
        handlers[key]?.remove(event)
    }

    @Synchronized
    fun post(key: Int, value: Any?, sticky: Boolean = true) {
        // A sticky null is kept and replayed as null. A non-sticky post leaves the earlier sticky
        // value in place.
        if (sticky) this.sticky[key] = value
        // Handlers are read when the task runs, not at post, and copied so that one may unregister
        // during dispatch.
        app.enqueue(Runnable { synchronized(this) { handlers[key]?.toList() }?.forEach { it.onEvent(value) } })
    }

    companion object {
        @Volatile
        private var manager: EventManager? = null

        /** The manager of the 3D scene that app runs; a new scene replaces the last one's. */
        fun init(app: Application) {
            // Until init, getManager() returns null.
            manager = EventManager(app)
        }

        fun getManager(): EventManager? = manager
    }
}

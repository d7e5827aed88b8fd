package com.valdetra.hmi

import android.webkit.JavascriptInterface
import android.webkit.WebView

/** Carries the HMI page's reports to its window: the page calls hmi.postMessage(event, value). */
class InfoManager private constructor() {
    /** The page's window.hmi: each report reaches the window's onReceive on the main thread. */
    class JsBridge(private val window: BaseHmiWindow) {
        /**
         * Required for the page to see the method. It is called on a WebView thread, hence the
         * post to the main thread.
         */
        @JavascriptInterface
        fun postMessage(event: String, value: String) {
            window.mH?.post { window.onReceive(Info(event, value)) }
        }
    }

    fun registerJsInfoReceiver(view: WebView, window: BaseHmiWindow) {
        // The page sees window.hmi only after its next load.
        view.addJavascriptInterface(JsBridge(window), NAME)
    }

    /** The view's page reports to no window any more. */
    fun unregisterJsInfoReceiver(view: WebView, window: BaseHmiWindow) {
        view.removeJavascriptInterface(NAME)
    }

    companion object {
        private const val NAME = "hmi"
        private val manager = InfoManager()

        fun getManager() = manager
    }
}

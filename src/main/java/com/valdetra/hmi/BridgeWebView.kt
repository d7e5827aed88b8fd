package com.valdetra.hmi

import android.content.Context
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebView
import org.json.JSONObject

/**
 * The web view an HMI page runs in, scripts on; its file_path attribute names a page to load at once.
 * The launcher talks to the page by calling its onMessage(name, value).
 */
class BridgeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        // The typed array is recycled after reading. Without file_path, nothing loads.
        context.obtainStyledAttributes(attrs, com.valdetra.launcher9.R.styleable.BridgeWebView).run {
            getString(com.valdetra.launcher9.R.styleable.BridgeWebView_file_path)?.let(::loadData)
            recycle()
        }
    }

    fun loadData(url: String) {
        loadUrl(url)
    }

    /** The page's answer, where it gives one, reaches callback. */
    fun sendMessage2JsScript(name: String, value: String, callback: ValueCallback<String>? = null) {
        // quote() turns each string into a JS string literal, so quotes or newlines can't break
        // the call: a"b becomes "a\"b".
        evaluateJavascript("onMessage(${JSONObject.quote(name)}, ${JSONObject.quote(value)})", callback)
    }
}

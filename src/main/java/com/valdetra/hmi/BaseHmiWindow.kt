package com.valdetra.hmi

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment

/** A window on an HMI page (hmi_3d_layout's bridge_node); what the page reports reaches onReceive through mH. */
abstract class BaseHmiWindow : Fragment(R.layout.hmi_3d_layout) {
    var mWebView: BridgeWebView? = null
    /**
     * Bound to the main looper, so onReceive runs on the main thread whichever thread posts.
     */
    val mH: Handler? = Handler(Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null until the view is created.
        mWebView = view.findViewById(R.id.bridge_node)
    }

    abstract fun onReceive(info: Info)
}

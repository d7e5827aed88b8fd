/*
 * Shows a yes/no dialog with an optional message and reports the choice through a callback.
 * onStart gives the window a transparent background, a light dim and a size taken from fixed
 * fractions of the screen, and onViewCreated fills the text and wires both buttons.
 */
package com.valdetra.launcher9.style

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.valdetra.launcher9.R

class ConfirmDialog(
    @StringRes val msgResId: Int? = null,
    val confirmCallback: ((Boolean) -> Unit)? = null
) : DialogFragment (R.layout.style_confirm_dialog) {
    override fun onStart() {
        if (dialog != null) {
            dialog?.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setDimAmount(0.2f)
            }
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val lp = dialog!!.window!!.attributes
            dialog!!.window!!.attributes = lp
            // For example, a 1920x1080 screen gives a 768x270 window.
            dialog!!.window!!.setLayout(
                (dm.widthPixels * 0.4).toInt(),
                (dm.heightPixels * 0.25).toInt()
            )
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a null msgResId, the text from the layout is kept.
        msgResId ?.let {
            view.findViewById<TextView>(R.id.confirm_msg_tv).setText(it)
        }

        // Each button reports its choice before dismissing, and a null callback still dismisses;
        // closing the dialog any other way reports nothing.
        view.findViewById<View>(R.id.confirm_cancel_btn).setOnClickListener {
            confirmCallback ?.invoke(false)
            dismiss()
        }
        view.findViewById<View>(R.id.confirm_ok_btn).setOnClickListener {
            confirmCallback ?.invoke(true)
            dismiss()
        }
    }
}

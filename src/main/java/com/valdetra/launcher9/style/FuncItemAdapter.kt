/*
 * RecyclerView adapter that inflates one row layout per Func and hands binding to FuncViewHolder.
 */
package com.valdetra.launcher9.style

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.valdetra.launcher9.R

class FuncItemAdapter(
    val mContext: Context
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        private const val TAG = "FuncItemAdapter"
    }

    /**
     * Assigning a list does not notify the adapter, so the caller must call a notify method or
     * dispatch a DiffUtil result afterwards.
     */
    var mFuncs: List<Func>? = null
    private var mInflater: LayoutInflater = LayoutInflater.from(mContext);

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.auto_style_host_device_item, parent, false)
        return FuncViewHolder(view, mContext)
    }

    override fun getItemCount(): Int {
        return mFuncs?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position is only requested after getItemCount was non-zero, which needs a non-null
        // list; the cast holds because onCreateViewHolder only creates FuncViewHolder.
        val func : Func = mFuncs!![position]
        (holder as FuncViewHolder).bind(func)
    }
}

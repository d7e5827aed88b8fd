/*
 * Shows the app view model's list in a five-column grid and rebuilds every row each time the list
 * is emitted while the view lives. Each row is an AppItem, an inner class, so it can reach the
 * dialog's addApp and dismiss.
 */
package com.valdetra.launcher9.style

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher9.R
import com.valdetra.launcher9.apps.AppMetaData
import com.valdetra.launcher9.databinding.AppSelectionDialogBinding
import com.valdetra.launcher9.style.apps.AppViewModel
import com.valdetra.launcher9.utils.binding
import com.valdetra.launcher9.utils.collectWithLifecycle
import com.valdetra.launcher9.views.AppIconView
import syu.recyclerview.Node
import syu.recyclerview.NodeAdapter
import syu.recyclerview.ViewHolder
import syu.recyclerview.layoutmanager.JGridLayoutManager

/**
 * Lists every installed app; a tap hands the app to addApp and closes the list. With canGoBack a
 * tap on the title also closes it, without a choice.
 */
class AppSelectionDialog(val addApp: (AppMetaData) -> Unit, val canGoBack: Boolean = false) :
    DialogFragment(R.layout.app_selection_dialog) {
    private val binding by binding(AppSelectionDialogBinding::bind)
    private val vm: AppViewModel by viewModels()
    private val mAdapter = NodeAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.allAppsList.layoutManager = JGridLayoutManager(requireContext(), 5)
        binding.allAppsList.adapter = mAdapter
        // Without canGoBack the title has no click listener.
        if (canGoBack) binding.dialogTitle.setOnClickListener { dismiss() }
        vm.state.collectWithLifecycle(viewLifecycleOwner) {
            // The dialog is passed along because an inner class needs it as its enclosing
            // instance.
            mAdapter.replace(Node.createNodesWithAdapter(it, AppItem::class.java, mAdapter, this))
        }
    }

    inner class AppItem : Node<AppMetaData>() {
        override fun getViewType() = R.layout.app_item

        override fun onBindViewHolder(holder: ViewHolder) {
            data?.let {
                holder.setTextView(R.id.app_name, it.mDisplayName)
                holder.findViewById<AppIconView>(R.id.app_icon).setIcon(it.mIcon, it.componentName)
            }
        }

        override fun onClick(holder: RecyclerView.ViewHolder, position: Int) {
            // The app is handed over before the dialog closes; a row without data does nothing.
            data?.let {
                addApp(it)
                dismiss()
            }
        }
    }
}

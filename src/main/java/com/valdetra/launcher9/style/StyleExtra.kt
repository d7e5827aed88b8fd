/*
 * Shows one row per package from a fixed set of four, keeps only those present in the app list the
 * launcher model reports, and fills each row's status text from view-model LiveData. Each app-list
 * change filters the master list, applies a DiffUtil result to the adapter, replaces the adapter's
 * list and then runs fixRunner. fixRunner drops every status observer and re-attaches only those
 * whose package is still listed. Status observers write msg or msgSpan into a row and notify only
 * that position, and the Bluetooth row at fixed position 0 switches between a single-name source
 * and a multi-device source as isMultiDevice changes.
 */
package com.valdetra.launcher9.style

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.valdetra.launcher9.AppViewModel
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.LauncherModel
import com.valdetra.launcher9.R
import com.valdetra.launcher9.apps.AppMetaData
import com.valdetra.launcher9.apps.LauncherUtils
import com.valdetra.manger.module.bt.BluetoothModel
import com.valdetra.manger.module.bt.SlaveDevice
import com.valdetra.manger.module.main.MainModel
import com.valdetra.utils.Utils
import qin.skin.SkinCore
import syu.base.BaseFragment
import syu.recyclerview.layoutmanager.JLinearLayoutManager

/**
 * Status observers are bound to viewLifecycleOwner, so LiveData drops them when the view is
 * destroyed; the app-list listener is the one registration managed by hand.
 */
class StyleExtra :BaseFragment(R.layout.auto_style_host_device),LauncherModel.OnAppsChangedListener{
    /**
     * Row that both Bluetooth observers write to; it is a fixed position, not looked up by package
     * as the other rows are.
     */
    val bluetoothIndex=0

    val bluetoothModel: BluetoothModel by lazy {
        LauncherApplication.me.getViewModelProvider().get(com.valdetra.manger.module.bt.BluetoothModel::class.java)
    }

    val mainModel by lazy {
        LauncherApplication.me.getViewModelProvider()
            .get(com.valdetra.manger.module.main.MainModel::class.java)
    }

    /**
     * Holds mFuncs, the rows currently shown, which every observer below reads and writes by
     * position.
     */
    val funcItemAdapter by lazy { FuncItemAdapter(requireContext()) }

    var recentMsgView: RecyclerView?=null
    // The phone link's row: after the BT row when the BT app is installed, else the first.
    val carlinkIndex get()=funcItemAdapter.mFuncs!!.indexOfFirst { it.pkg=="com.valdetra.carlink" }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recentMsgView=view.findViewById(R.id.recent_msg)
        recentMsgView?.layoutManager= JLinearLayoutManager(requireContext())
        recentMsgView?.adapter=funcItemAdapter
        recentMsgView?.let {
            //1:vertical
            val itemDecoration=DividerItemDecoration(requireContext(),DividerItemDecoration.VERTICAL)
            // When the skin supplies no drawable under this name, the divider keeps its default
            // drawable.
            val drawable=mSkinCore.getSkinDelegate()?.getDrawable("style_device_line","drawable")
            drawable?.let {
                itemDecoration.setDrawable(it)
            }
            it.addItemDecoration(itemDecoration)
        }
        // Registration here is paired with unregistration in onDestroyView, so the model does not
        // keep calling a fragment without a view.
        LauncherApplication.me.mLauncherModel.registerOnAppsChangedListenerForAllApps(this)
    }

    override fun onDestroyView() {
        // Observers tied to viewLifecycleOwner go away with the view, so only this listener needs
        // explicit removal.
        LauncherApplication.me.mLauncherModel.unregisterOnAppsChangedListenerForAllApps(this)
        super.onDestroyView()
    }

    /**
     * Builds a styled, multi-line list of connected devices for the Bluetooth row; lastName holds
     * the plain text last written, so an identical list does not rebind the row.
     */
    private val multiBluetoothDeviceRunner =
        object :Observer<List<SlaveDevice>>{
            var lastName:String?=null
            override fun onChanged(list: List<SlaveDevice>) {

                Log.e("Bt", " list size: ${list.size}")
                // Does nothing while the adapter has no row at position 0.
                if((funcItemAdapter.mFuncs?.size?:0)>bluetoothIndex){
                    //显示名字，连接状态
                    val builder=SpannableStringBuilder()
                    // Keeps devices whose hfpState is above 1 and whose name is non-empty, ordered
                    // by their index parsed as base 10.
                    list.filter {
                        it.hfpState>1
                    }.filter {
                        !it.name.isNullOrEmpty()
                    }.sortedWith(compareBy { it.index.toInt(10) }).let {devices ->
                        var textSizePx=resources.getDimensionPixelSize(R.dimen.style_host_widget_msg_textsize)
                        // With two or more devices each line shrinks to three quarters, e.g. a 24
                        // px dimension becomes 24*3/4 = 18 px.
                        if(devices.size>=2){
                            textSizePx=textSizePx*3/4
                        }
                        devices.forEach {
                            if(!it.name.isNullOrEmpty()){
                                if(builder.isNotEmpty()){
                                    builder.append("\n")
                                }
                                val start=if(builder.isEmpty()) 0 else builder.length
                                // Each line starts with the one-based number, e.g. index "0" shows
                                // as "1 ", sized and green, followed by the name in text_color_02
                                // at the same size.
                                builder.append("${it.index.toInt(10) + 1} ")
                                builder.setSpan(AbsoluteSizeSpan(textSizePx),start,builder.length,Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                                builder.setSpan(ForegroundColorSpan(Color.GREEN),start, builder.length,Spanned.SPAN_EXCLUSIVE_INCLUSIVE )
                                val nameStart=builder.length
                                builder.append(it.name)
                                builder.setSpan(ForegroundColorSpan(resources.getColor(R.color.text_color_02,null)),nameStart,builder.length,Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                                builder.setSpan(AbsoluteSizeSpan(textSizePx),nameStart,builder.length,Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                            }
                        }
                    }
                    Log.e("Bt", " list size: ${list.size} ${builder}")
                    // No qualifying device leaves the builder empty, so the row falls back to the
                    // disconnected text.
                    if(builder.isEmpty()){
                        builder.append(getString(R.string.device_disconnected))
                    }
                    // Compares plain text only, so a change in spans alone does not rebind the
                    // row.
                    if(lastName!=builder.toString()){
                        //名字没有变，外围也不需要修改
                        funcItemAdapter.mFuncs?.get(bluetoothIndex)?.msgSpan = builder
                        funcItemAdapter.notifyItemChanged(bluetoothIndex)
                        lastName=builder.toString()
                    }

                }
            }

        }
    private val bluetoothRunner =
        object :Observer<String>{
            // A null or empty name shows the disconnected string, and the row is rebound on every
            // emission.
            override fun onChanged(name: String?) {
                if((funcItemAdapter.mFuncs?.size?:0)>bluetoothIndex){
                    funcItemAdapter.mFuncs?.get(bluetoothIndex)?.msg = if(name.isNullOrEmpty()) getString(
                        R.string.device_disconnected) else name
                    funcItemAdapter.notifyItemChanged(bluetoothIndex)
                }
            }
        }
    private val mobileLinkObserver =
        object :Observer<Int>{
            // Seeds the last-seen value, so only a value that differs from it rewrites the row.
            var state=Utils.make16Int(-1,3)
            override fun onChanged(t: Int?) {
                if(t!=null&&state!=t){
                    state=t
                    if((funcItemAdapter.mFuncs?.size?:0)>carlinkIndex){
                        // The row reads connected only when Utils.byteIndex(state, 0) returns 5,
                        // and disconnected for any other result.
                        funcItemAdapter.mFuncs?.get(carlinkIndex)?.msg =
                            getString(
                                if(Utils.byteIndex(state, 0) == 5) R.string.device_connected else R.string.device_disconnected)
                        funcItemAdapter.notifyItemChanged(carlinkIndex)
                    }
                }
            }
        }
    private val dvrRunner =
        object :Observer<Boolean>{
            override fun onChanged(t: Boolean?) {
                // Iterates over a copy of the row list and updates every row with the dual-camera
                // package; a null value shows as disconnected.
                val list=ArrayList(funcItemAdapter.mFuncs!!)
                for(index in 0 until list.size){
                    if(list[index].pkg=="com.valdetra.doublecamera"){
                        funcItemAdapter.mFuncs?.get(index)?.msg = getString(if(t==true) R.string.device_connected else R.string.device_disconnected)
                        funcItemAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    private val c360Runner =
        object :Observer<Boolean>{
            override fun onChanged(t: Boolean?) {
                // Same scheme as dvrRunner, for rows with the 360-camera package.
                val list=ArrayList(funcItemAdapter.mFuncs!!)
                for(index in 0 until list.size){
                    if(list[index].pkg=="com.valdetra.fourcamera2"){
                        funcItemAdapter.mFuncs?.get(index)?.msg = getString(if(t==true)  R.string.device_connected else R.string.device_disconnected)
                        funcItemAdapter.notifyItemChanged(index)
                    }
                }

            }

        }
    private val deviceHandle =
        object : Observer<Boolean>{
            // Only one of the two Bluetooth sources is observed at a time: each switch removes the
            // other source's observers before adding its own.
            override fun onChanged(multi: Boolean) {
                if(multi){
                    // The list is written again even when its text is the one it last showed.
                    multiBluetoothDeviceRunner.lastName=null
                    bluetoothModel.getConnectedDevName().removeObservers(viewLifecycleOwner)
                    bluetoothModel.getMDevices().observe(viewLifecycleOwner,multiBluetoothDeviceRunner)
                }else{
                    // The device list's text gives way to the single name.
                    funcItemAdapter.mFuncs?.get(bluetoothIndex)?.msgSpan=null
                    bluetoothModel.getMDevices().removeObservers(viewLifecycleOwner)
                    bluetoothModel.getConnectedDevName().observe(viewLifecycleOwner,bluetoothRunner)
                }
            }
        }
    private val fixRunner =
        object :Runnable{
            override fun run() {
                // Removes every status observer first, so repeated runs after each app-list change
                // never attach one twice, and rows that were dropped stop getting updates.
                bluetoothModel.isMultiDevice().removeObservers(viewLifecycleOwner)
                bluetoothModel.getMDevices().removeObservers(viewLifecycleOwner)
                bluetoothModel.getConnectedDevName().removeObserver(bluetoothRunner)
                mainModel.mobileLink.removeObserver(mobileLinkObserver)
                appModel.isDvrActive().removeObserver(dvrRunner)
                appModel.is360Active().removeObserver(c360Runner)
                val funcs=ArrayList(funcItemAdapter.mFuncs!!)
                // Re-attaches an observer only for packages in the current list; with an empty
                // list nothing is observed. For Bluetooth the observer attached here is
                // deviceHandle, which then picks the source.
                funcs.forEach {
                    when(it.pkg){
                        "com.valdetra.bt"->bluetoothModel.isMultiDevice().observe(viewLifecycleOwner,deviceHandle)
                        "com.valdetra.carlink"-> mainModel.mobileLink.observe(viewLifecycleOwner,mobileLinkObserver)
                        "com.valdetra.doublecamera"->appModel.isDvrActive().observe(viewLifecycleOwner,dvrRunner)
                        "com.valdetra.fourcamera2"->appModel.is360Active().observe(viewLifecycleOwner,c360Runner)
                    }
                }
            }
        }
    /**
     * Filters the full master list, not the list currently shown, so a package that returns to the
     * app list gets its row back. Example: if the app list lacks the dual-camera package, new
     * holds the other three rows in master order.
     */
    override fun onChanged(apps: MutableList<AppMetaData>) {
        val new = ArrayList(mFuncs)
        mFuncs.forEach {
            if (apps.filter { a ->
                    a.componentName.packageName == it.pkg
                }.size <= 0) {
                new.remove(it)
            }
        }
        // Moves are detected, and the updates reach the adapter before its list is replaced with a
        // copy of new.
        val diffResult = DiffUtil.calculateDiff(FuncDiffAdapter(funcItemAdapter.mFuncs, new),
            true)
        diffResult.dispatchUpdatesTo(funcItemAdapter)

        funcItemAdapter.mFuncs = ArrayList(new)
        // Observers are rewired last, after the adapter holds the new list, because they write to
        // rows by position in it.
        fixRunner.run()
    }

    /**
     * Master list in display order; each row carries its package, a skin icon name with a fallback
     * drawable, and a click action that launches that package.
     */
    private val mFuncs by lazy {
        mutableListOf(
            Func(
                "com.valdetra.bt",
                iconName = "icon_style_bt",
                iconRes = R.drawable.icon_style_bt,
                ){
                LauncherUtils.launchApp(requireContext(), "com.valdetra.bt")
            },
            Func(
                "com.valdetra.carlink",
                iconName = "icon_style_carlink",
                iconRes = R.drawable.icon_style_carlink,
            ){
                LauncherUtils.launchApp(requireContext(), "com.valdetra.carlink")
            },
            Func(
                "com.valdetra.doublecamera",
                iconName = "icon_style_double_record",
                iconRes = R.drawable.icon_style_double_record,
            ){
                LauncherUtils.launchApp(requireContext(), "com.valdetra.doublecamera")
            },
            Func(
            "com.valdetra.fourcamera2",
            iconName = "style_host_360",
            iconRes = R.drawable.style_host_360,
        ){
            LauncherUtils.launchApp(requireContext(), "com.valdetra.fourcamera2")
        })
    }

    /**
     * Supplies the dual-camera and 360-camera activity flags watched by dvrRunner and c360Runner.
     */
    val appModel: AppViewModel by lazy {
        LauncherApplication.me.getViewModelProvider()
            .get(AppViewModel::class.java)
    }

    /**
     * Skin source used for the divider drawable.
     */
    val mSkinCore by lazy {
        SkinCore.skinCore()
    }

}

/*
 * Shows Bluetooth audio in a media control bar: the progress bar, play time and app icon are
 * hidden, the three buttons send fixed commands through AutoManager, and the text and artwork
 * follow the BluetoothModel's LiveData. The title text depends on both bluetoothState and title,
 * so each of those two observers applies the same rule while reading the other's current value.
 * The artwork becomes both the rounded icon and a blurred background for the whole bar.
 */
package com.valdetra.launcher9.bt

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdetra.launcher9.LauncherApplication
import com.valdetra.launcher9.R
import com.valdetra.manger.AutoManager
import com.valdetra.manger.module.bt.BluetoothModel
import com.valdetra.utils.BitmapUtils
import com.vanniktech.blurhash.BlurHash
import syu.base.BaseFragment

class BtAvControlBar : BaseFragment(R.layout.media_ctrl_bar) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.media_app_icon).visibility = View.GONE
        view.findViewById<View>(R.id.play_progress_bar).visibility = View.GONE
        view.findViewById<View>(R.id.play_time).visibility = View.GONE
        view.findViewById<ImageView>(R.id.media_icon).setImageResource(R.drawable.btav_icon)

        view.findViewById<View>(R.id.media_ctrl_prev).setOnClickListener {
            // Each button sends a fixed argument set through AutoManager's command; only the last
            // argument differs between the three buttons.
            AutoManager.requestInstance().command(0, 0x85, 0x58)
        }
        view.findViewById<View>(R.id.media_ctrl_play_pause).setOnClickListener {
            AutoManager.requestInstance().command(0, 0x85, 0x55)
        }
        view.findViewById<View>(R.id.media_ctrl_next).setOnClickListener {
            AutoManager.requestInstance().command(0, 0x85, 0x57)
        }

        // State 0 shows the disconnection text whatever the title is; otherwise a null or empty
        // title shows the unknown-title text.
        bluetoothModel.bluetoothState.observe(viewLifecycleOwner) {
            val title = bluetoothModel.title.value
            view.findViewById<TextView>(R.id.media_title).text = if (it == 0) {
                getString(R.string.bluetooth_disconnection)
            } else {
                if (title.isNullOrEmpty()) {
                    getString(R.string.title_unknown)
                } else {
                    title
                }
            }
        }
        // Repeats the state observer's rule, so the text stays correct whichever of the two values
        // changes last.
        bluetoothModel.title.observe(viewLifecycleOwner){ title ->
            view.findViewById<TextView>(R.id.media_title).text = if (bluetoothModel.bluetoothState.value == 0) {
                getString(R.string.bluetooth_disconnection)
            } else {
                if (title.isNullOrEmpty()) {
                    getString(R.string.title_unknown)
                } else {
                    title
                }
            }
        }
        // A null or empty artist shows the unknown-artist text.
        bluetoothModel.artist.observe(viewLifecycleOwner){ artist ->
            view.findViewById<TextView>(R.id.media_artist).text = if (artist.isNullOrEmpty()) {
                getString(R.string.artist_unknown)
            } else {
                artist
            }
        }
        bluetoothModel.iconPath.observe(viewLifecycleOwner) {path ->
            requireActivity().runOnUiThread {
                // An empty path, or one with no image there, falls back to the built-in bluetooth
                // icon so the rounded icon and background always have a bitmap.
                val bitmap = (if (path.isEmpty()) null else BitmapFactory.decodeFile(path))
                    ?: BitmapUtils.drawable2Bitmap(resources.getDrawable(R.drawable.btav_icon, null))
                // The icon shows the bitmap after it passes through filletBitmap with 250F, 250F
                // and 12F, not the raw image.
                val icon = view.findViewById<ImageView>(R.id.media_icon)
                icon.setImageBitmap(
                    BitmapUtils.filletBitmap(
                        bitmap,
                        250F,
                        250F,
                        12F
                    )
                )

                // BlurHash keeps only 5 by 5 colour components, so decoding the hash at the
                // bitmap's own width and height gives a blurred version, which becomes the bar's
                // background.
                val blurHashStr = BlurHash.encode(bitmap, 5, 5)
                requireActivity().runOnUiThread {
                    requireView().setBackgroundDrawable(BitmapDrawable(
                        BlurHash.decode(
                            blurHashStr,
                            bitmap.width,
                            bitmap.height,
                            0.5F,
                            true
                        )
                    ))
                }
            }
        }
    }

    /**
     * Resolved on first use from the provider that LauncherApplication.me returns, not from this
     * fragment.
     */
    private val bluetoothModel: BluetoothModel by lazy {
        LauncherApplication.me.getViewModelProvider()[BluetoothModel::class.java]
    }
}

/*
 * Lets the user pick one of the bundled wallpapers from a horizontal strip and apply it as the
 * system wallpaper. Names from R.array.wallpapers become WallpaperData nodes shown by SelectItem
 * rows. Tapping a row posts its title into mWallpaperName and swaps the large ImageSwitcher
 * preview to the drawable of that title. The shared LiveData drives each row's selected state
 * through per-holder observers, and the setup button reads it to resolve a drawable id for
 * WallpaperManager. When the system broadcasts a wallpaper change, the activity closes itself
 * after a short delay.
 */
package com.valdetra.launcher9

import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdetra.launcher9.style.WallpaperData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import syu.recyclerview.Node
import syu.recyclerview.NodeAdapter
import syu.recyclerview.SimpleItemDecoration
import syu.recyclerview.ViewHolder

class WallpaperActivity : AppCompatActivity(), ViewSwitcher.ViewFactory {
    companion object {
        /**
         * Drawable name used as the starting selection and the first preview image; rows compare
         * it against their data.title.
         */
        private const val DEF_WALLPAPER_NAME: String = "wallpaper_def"
    }

    private val nodeAdapter: NodeAdapter by lazy {
        NodeAdapter(true)
    }
    val appModel: AppViewModel by lazy {
        LauncherApplication.getMe().getViewModelProvider()[AppViewModel::class.java]
    }
    private val wallpaperManager: WallpaperManager by lazy {
        getSystemService(WallpaperManager::class.java)
    }

    private var mWallpapersList: RecyclerView? = null
    private var mSetWallpaper: TextView? = null
    var mWallpaper: ImageSwitcher? = null

    /**
     * Holds the drawable name of the chosen wallpaper, so the setup button works and the default
     * row shows selected even before any tap.
     */
    var mWallpaperName: MutableLiveData<String> =
        MutableLiveData<String>().also { it.value = DEF_WALLPAPER_NAME }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.wallpaper_activity)
        mSetWallpaper = findViewById(R.id.setup_wallpaper)
        mWallpaper = findViewById(R.id.home_wallpaper)
        // The factory must be set before setImageResource further down, because ImageSwitcher
        // builds its two child ImageViews through makeView.
        mWallpaper?.setFactory(this)
        mWallpapersList = findViewById(R.id.wallpapers_list)
        mWallpapersList?.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )
        mWallpapersList?.addItemDecoration(
            SimpleItemDecoration(
                null, 20, 24, 16, 24
            )
        )
        mWallpapersList?.adapter = nodeAdapter
        mWallpapersList?.itemAnimator = DefaultItemAnimator().also {
            it.addDuration = 250L
            it.removeDuration = 250L
        }

        mSetWallpaper?.setOnClickListener {
            mWallpaperName.value?.let { name ->
                val resId = resources.getIdentifier(
                    name, "drawable", packageName
                )
                // getIdentifier returns 0 when no drawable has that name, so an unknown name
                // applies nothing.
                if (resId > 0) {
                    // setResource is moved off the main thread, where reading the resource and
                    // handing it to the wallpaper service would otherwise block the UI.
                    CoroutineScope(Dispatchers.IO).launch {
                        wallpaperManager.setResource(resId)
                    }
                }
            }
        }

        nodeAdapter.replace(
            Node.createNodesWithAdapter(
                resources.getStringArray(R.array.wallpapers).map { WallpaperData(it) },
                SelectItem::class.java,
                nodeAdapter,
                this
            )
        )

        mWallpaper?.setImageResource(
            resources.getIdentifier(
                DEF_WALLPAPER_NAME, "drawable", packageName
            )
        )

        // Paired with the unregister in onDestroy, so the receiver lives exactly as long as this
        // activity.
        registerReceiver(wallpaperChangeReceiver, IntentFilter(Intent.ACTION_WALLPAPER_CHANGED))
    }

    override fun onDestroy() {
        unregisterReceiver(wallpaperChangeReceiver)
        super.onDestroy()
    }

    /**
     * Called by the ImageSwitcher for each of its views; FIT_XY stretches the preview to fill the
     * frame, with black behind it.
     */
    override fun makeView(): View {
        val imageView = ImageView(this)
        imageView.setBackgroundColor(Color.BLACK)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return imageView
    }

    /**
     * Property initializers run at construction, so this receiver already exists when onCreate
     * registers it.
     */
    private val wallpaperChangeReceiver = WallpaperChangeReceiver()

    /**
     * Each row's WallpaperData gives smallTitle, the thumbnail drawable, and title, the full
     * wallpaper drawable that selection compares against.
     */
    inner class SelectItem : Node<WallpaperData?>() {
        override fun getViewType(): Int = R.layout.wallpaper_item_layout

        override fun onBindViewHolder(holder: ViewHolder) {
            // Clearing first keeps a recycled holder from showing a stale image when getData() is
            // null.
            holder.setImageView(R.id.small_image, null)
            getData()?.let { data ->
                (this@WallpaperActivity.resources.getIdentifier(
                    data.smallTitle, "drawable", this@WallpaperActivity.packageName
                )).let {
                    // The thumbnail goes in as the background, with wallpaper_background drawn
                    // over it.
                    holder.setBackground(R.id.small_image, it)

                    holder.setImageView(
                        R.id.small_image,
                        R.drawable.wallpaper_background
                    )

                    // Sets the state once from the current value; the observer below handles later
                    // changes.
                    holder.setSelected(
                        R.id.small_image, mWallpaperName.value == data.title
                    )
                    // One observer per holder keeps its selection in step with the chosen name:
                    // the one of the row it showed before goes.
                    (holder.itemView.tag as? Observer<String>)?.let { mWallpaperName.removeObserver(it) }
                    // Observing with the activity as owner also ends every row observer when the
                    // activity is destroyed.
                    holder.itemView.tag = Observer<String> { s: String ->
                        holder.setSelected(
                            R.id.small_image, s == data.title
                        )
                    }.also { mWallpaperName.observe(this@WallpaperActivity, it) }
                }
            }
        }

        override fun onClick(holder: RecyclerView.ViewHolder, position: Int) {
            this.getData()?.let { data ->
                mWallpaperName.postValue(data.title)
                this@WallpaperActivity.resources.getIdentifier(
                    data.title, "drawable", this@WallpaperActivity.packageName
                ).let { mWallpaper?.setImageResource(it) }
            }
        }
    }

    inner class WallpaperChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any wallpaper change fires this, including the one this activity's own setResource
            // causes.
            if (Intent.ACTION_WALLPAPER_CHANGED == intent?.action) {
                Log.e("Home-", "------------->>> " + intent?.action)
                // Handler() takes the looper of the current thread, which is the main one inside
                // Dispatchers.Main, and finish runs 300 ms later.
                CoroutineScope(Dispatchers.Main).launch {
                    Handler().postDelayed(
                        {
                            finish()
                        },
                        300
                    )
                }
            }
        }
    }
}

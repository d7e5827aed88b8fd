/*
 * Assigns each string key a random icon index from 0 to count-1 and caches a bitmap for each
 * index. The outer cache keeps a key's index, so the key gets the same icon until that entry is
 * evicted. The inner cache loads the skin drawable named prefix plus index and may round it to a
 * fixed size.
 */
package com.valdetra.launcher9.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache
import com.valdetra.utils.BitmapUtils
import kotlin.random.Random
import qin.skin.SkinCore

/**
 * The outer cache counts entries, holding up to 8192 key mappings, while the inner one is sized in
 * bytes by sizeOf, allowing 16 MiB of bitmaps.
 */
class RandomIconCache(
    private val prefix: String, private val count: Int,
    private val defId: Int = 0, val fixWidth: Float = -1F,
    val fixHeight: Float = -1F, val mRadius: Float = 0F,
) : LruCache<String, Int>(8192) {
    private var mSkinCore = SkinCore.skinCore()
    var last = -1
    override fun create(key: String?): Int {
        // Pick a random index, avoiding the one handed out last time
        var cur = Random.nextInt(count)
        // Example: count 5, last 3, draw 3 gives 4; draw 4 with last 4 wraps to 0. With count 1
        // the result is always 0.
        if (last == cur) {
            cur++
            cur %= count
        }
        last = cur
        return cur
    }

    private val mRandomCache =
        object : LruCache<Int, Bitmap>(16777216) {
            override fun create(key: Int?): Bitmap? {
                val drawable: Drawable? = mSkinCore.skinDelegate.getDrawable("$prefix${key ?: 0}", "drawable", defId)
                return drawable?.let { d ->
                    val hasRadius = !(d is BitmapDrawable)
                    val bitmap = if (d is BitmapDrawable) d.bitmap else BitmapUtils.drawable2Bitmap(d)
                    // Rounding runs only when width, height and radius are all positive; drawables
                    // that are not bitmaps pass hasRadius as true.
                    if (fixWidth > 0 && fixHeight > 0 && mRadius > 0) {
                        BitmapUtils.filletBitmap(
                            bitmap!!,
                            fixWidth,
                            fixHeight,
                            mRadius,
                            hasRadius,
                        )
                    } else bitmap
                }
            }

            // An evicted bitmap is not recycled: the views it was handed to, or the skin's
            // drawable that owns it, may still draw it.
            override fun sizeOf(key: Int, value: Bitmap): Int {
                return value.byteCount
            }
        }

    fun getIcon(key: String): Bitmap {
        val id = get(key)
        return mRandomCache.get(id)
    }
}

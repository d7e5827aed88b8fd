package com.valdetra.launcher9

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The launcher's start under Robolectric (README): LauncherApplication, then MainActivity for a
 * HOME intent (or the action given as -Daction=...) on the head unit's 1280x720 landscape screen;
 * after it settles, the window is saved as target/launcher.png. -Dqualifiers=... adds resource
 * qualifiers (car: the car UI mode, whose home is the classic one, base.Host).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLauncher {
    @Test
    fun start() {
        // The leading plus adds these qualifiers to the ones in @Config instead of replacing them.
        System.getProperty("qualifiers")?.let { RuntimeEnvironment.setQualifiers("+$it") }
        val intent = Intent(System.getProperty("action") ?: Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_HOME)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Two seconds of looper time, so delayed work runs before the window is drawn.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val window = activity.window.decorView
        // A window not yet laid out has zero size, which createBitmap rejects.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        // The path is relative to the working directory, and target must already exist. PNG is
        // lossless, so the quality of 100 has no effect.
        File("target/launcher.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

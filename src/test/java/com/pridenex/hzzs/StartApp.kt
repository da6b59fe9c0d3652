/*
 * Renders the launched home screen into a PNG file. Native graphics mode makes draw produce real
 * pixels. The qualifiers fix the window to a 411x891 dp, xxhdpi phone, so the image size is the
 * same on every run.
 */
package com.pridenex.hzzs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.pridenex.hzzs.splash.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the host's part only. Launches MainActivity, lets the main looper
 * settle and saves the window to target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The decor view has to be laid out before it is measured here, because createBitmap
        // throws on a width or height of zero.
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The path is resolved against the working directory, and the target folder must already
        // exist for the write to succeed.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/home.png")
    }
}

// Stand-in for the com.drake status-bar library, which the registries don't serve: each call
// really sets the activity's status bar.
package com.drake.statusbar

import android.app.Activity
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat

fun Activity.statusBarColor(@ColorInt color: Int) {
    window.statusBarColor = color
}

/** [darkMode] true draws the status bar's icons dark, for a light bar. */
fun Activity.darkMode(darkMode: Boolean = true) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkMode
}

/** Lays the content under a transparent status bar. */
fun Activity.immersive(darkMode: Boolean? = null) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    statusBarColor(Color.TRANSPARENT)
    darkMode?.let { darkMode(it) }
}

package com.pridenex.hzzs.base

import android.app.Dialog
import android.content.res.Resources
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A click listener that drops taps coming within [interval] ms of the last one it let through.
 */
fun View.throttleClick(interval: Long = 500, block: View.() -> Unit) {
    var lastClickAt = -interval
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickAt >= interval) {
            lastClickAt = now
            view.block()
        }
    }
}

/**
 * Makes the window [ratio] of the screen's width, its height wrapping the content.
 */
fun Dialog.setMaxWidth(ratio: Float = 0.85f) {
    window?.setLayout(
        (context.resources.displayMetrics.widthPixels * ratio).toInt(),
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}

fun DialogFragment.setMaxWidth(ratio: Float = 0.85f) {
    dialog?.setMaxWidth(ratio)
}

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

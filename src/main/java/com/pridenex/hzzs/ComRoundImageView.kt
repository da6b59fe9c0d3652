package com.pridenex.hzzs

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.pridenex.hzzs.base.dp

/**
 * An ImageView whose picture is clipped to rounded corners.
 */
class ComRoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    init {
        clipToRoundedCorners(this)
    }
}

/** Clips [view]'s drawing to its bounds with corners of 8 dp. */
internal fun clipToRoundedCorners(view: View) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, 8.dp.toFloat())
        }
    }
    view.clipToOutline = true
}

package com.pridenex.hzzs

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout whose background and children are clipped to rounded corners.
 */
class ComRoundLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    init {
        clipToRoundedCorners(this)
    }
}

/*
 * Clickable text span that runs the given action when tapped and draws its text bold in a fixed
 * blue, with no underline.
 */
package com.pridenex.hzzs.homepage

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ForceClickableSpan(
    private val action: () -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#2991FF")
        ds.isUnderlineText = false
        ds.isFakeBoldText = true
    }
}

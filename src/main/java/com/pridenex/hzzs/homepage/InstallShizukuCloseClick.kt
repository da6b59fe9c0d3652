/*
 * Click handler whose only effect is dismissing the dialog it was given.
 */
package com.pridenex.hzzs.homepage

import android.app.Dialog
import android.view.View

class InstallShizukuCloseClick(private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismiss()
    }
}

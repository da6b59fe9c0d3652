/*
 * Click handler that does nothing beyond dismissing the dialog passed in.
 */
package com.pridenex.hzzs.homepage

import android.app.Dialog
import android.view.View

class InstallShizukuDismissClick(private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismiss()
    }
}

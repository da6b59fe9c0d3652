/*
 * Click handler that only dismisses the dialog it was constructed with.
 */
package com.pridenex.hzzs.homepage

import android.app.Dialog
import android.view.View

class PermissionOptionDismissClick(private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismiss()
    }
}

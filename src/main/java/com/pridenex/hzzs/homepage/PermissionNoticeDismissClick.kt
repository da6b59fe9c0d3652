/*
 * Click handler whose sole effect is dismissing the dialog it holds.
 */
package com.pridenex.hzzs.homepage

import android.app.Dialog
import android.view.View

class PermissionNoticeDismissClick(private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismiss()
    }
}

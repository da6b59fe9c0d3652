/*
 * Click handler that closes the given dialog before calling showForcePermissionDialog on the
 * activity.
 */
package com.pridenex.hzzs.homepage

import android.app.Dialog
import android.view.View

class PermissionOptionForceClick(
    private val dialog: Dialog,
    private val activity: GameDetailActivity
) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismiss()
        activity.showForcePermissionDialog()
    }
}

/*
 * Click handler that closes the given dialog, then calls handleRecommendedPermission on the
 * activity.
 */
package com.pridenex.hzzs.homepage

import android.app.Dialog
import android.view.View

class PermissionOptionRecommendedClick(
    private val dialog: Dialog,
    private val activity: GameDetailActivity
) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismiss()
        activity.handleRecommendedPermission()
    }
}

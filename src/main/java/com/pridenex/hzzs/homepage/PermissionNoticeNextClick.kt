/*
 * Click handler that dismisses the given dialog, then calls showForcePermissionDialog on the
 * activity, so one dialog replaces the other.
 */
package com.pridenex.hzzs.homepage

import android.app.Dialog
import android.view.View

class PermissionNoticeNextClick(
    private val dialog: Dialog,
    private val activity: GameDetailActivity
) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismiss()
        activity.showForcePermissionDialog()
    }
}

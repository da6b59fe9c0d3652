/*
 * Click handler that dismisses the given dialog first, then calls installLocalShizukuApk on the
 * activity.
 */
package com.pridenex.hzzs.homepage

import android.app.Dialog
import android.view.View

class InstallShizukuInstallClick(
    private val dialog: Dialog,
    private val activity: GameDetailActivity
) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismiss()
        activity.installLocalShizukuApk()
    }
}

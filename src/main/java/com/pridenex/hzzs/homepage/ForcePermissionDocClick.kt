/*
 * Click handler that first dismisses the given dialog, then starts WebViewActivity from the given
 * GameDetailActivity on a fixed permission guide page.
 */
package com.pridenex.hzzs.homepage

import android.app.Dialog
import android.view.View
import com.pridenex.hzzs.splash.WebViewActivity

class ForcePermissionDocClick(
    private val dialog: Dialog,
    private val activity: GameDetailActivity
) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismiss()
        WebViewActivity.start(
            activity,
            "https://docs.example/docx/permission-guide?from=from_copylink"
        )
    }
}

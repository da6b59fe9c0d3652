package com.pridenex.hzzs

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.pridenex.hzzs.pay.PayManager
import com.pridenex.payservice.PaymentService
import com.ralvaro.gamegraphics.data.GameConfigStore
import com.ralvaro.gamegraphics.model.SupportedGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

val app: android.app.Application get() = RuntimeEnvironment.getApplication()

/** Runs the main looper until nothing is due, [ms] later. */
fun idle(ms: Long = 0) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** Runs the main looper until [done], letting background threads work meanwhile. */
fun waitUntil(done: () -> Boolean) {
    repeat(500) {
        idle()
        if (done()) return
        Thread.sleep(10)
    }
    assertTrue("timed out", done())
}

/** Buys [productId] through PayManager with the billing stand-in set paid by this test. */
fun becomeMember(activity: Activity, productId: Int = 2) {
    PaymentService.answerPaid(true)
    PayManager.startMembershipPurchase(activity, productId, 2990, "wechat")
    idle()
    PaymentService.answerPaid(false)
}

fun installPackage(packageName: String) {
    val pm = shadowOf(app.packageManager)
    pm.installPackage(PackageInfo().apply {
        this.packageName = packageName
        applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
    })
    val main = ComponentName(packageName, "$packageName.Main")
    pm.addActivityIfNotPresent(main)
    pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}

val latestDialog: Dialog? get() = ShadowDialog.getLatestDialog()

fun Dialog.click(id: Int) {
    findViewById<View>(id).performClick()
    idle(600)
}

val latestToast: String? get() = ShadowToast.getTextOfLatestToast()

/** Checks the showing loading dialog's [expectedText], then runs it to 100% and its close. */
fun runLoading(expectedText: String) {
    val loading = latestDialog!!
    assertEquals(expectedText, loading.findViewById<TextView>(R.id.tv_loading_text).text)
    idle(2500)
    assertFalse(loading.isShowing)
    assertEquals(100, loading.findViewById<ProgressBar>(R.id.progress_bar).progress)
    assertEquals("100%", loading.findViewById<TextView>(R.id.tv_progress).text)
}

/** Writes [text] as [game]'s config file, making its folder. */
fun writeConfigFile(game: SupportedGame, text: String) = GameConfigStore.configFile(game).apply {
    parentFile!!.mkdirs()
    writeText(text)
}

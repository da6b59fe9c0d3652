/*
 * Covers the membership paths: the VIP gate dialog on the home screen, the member center's
 * agreement toggle and legal links, the pay dialog for each plan, and order outcomes reported by
 * PaymentService. It also covers the monthly plan's expiry and the web page screen.
 * SerialConfig.zfbFlag and the paid answer of PaymentService outlive a single test, so tearDown
 * puts them back to 1 and false.
 */
package com.pridenex.hzzs

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.pridenex.hzzs.pay.MemberAccess
import com.pridenex.hzzs.pay.MemberCenterActivity
import com.pridenex.hzzs.splash.MainActivity
import com.pridenex.hzzs.splash.SerialConfig
import com.pridenex.hzzs.splash.WebViewActivity
import com.pridenex.payservice.PaymentService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MembershipTest {

    /**
     * Builds the member center with the extra that decides whether a successful payment opens
     * MainActivity.
     */
    private fun memberCenter(enterMain: Boolean = false) = Robolectric.buildActivity(
        MemberCenterActivity::class.java,
        Intent(app, MemberCenterActivity::class.java).putExtra(MemberCenterActivity.EXTRA_ENTER_MAIN_ON_SUCCESS, enterMain),
    ).setup().get()

    @After
    fun tearDown() {
        // Restored after every test so a test that changes the payment channel flag or the paid
        // answer does not leak into the next.
        SerialConfig.zfbFlag = 1
        PaymentService.answerPaid(false)
    }

    @Test
    fun vipGateShowsDialogWhoseConfirmOpensMemberCenter() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.card_gaming).performClick()
        idle()
        val dialog = latestDialog!!
        dialog.click(R.id.tv_unlock_cancel)
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(home).nextStartedActivity)

        home.findViewById<View>(R.id.btn_unlock_high).performClick()
        idle()
        latestDialog!!.click(R.id.tv_unlock_confirm)
        assertFalse(latestDialog!!.isShowing)
        assertEquals(MemberCenterActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun memberCenterBackAgreementAndLinks() {
        val activity = memberCenter()
        val check = activity.binding.ivAgreementChecked
        // The agreement check starts at alpha 0.45. Tapping the row selects it at full alpha, and
        // tapping the check itself clears it again.
        assertEquals(0.45f, check.alpha)
        activity.binding.layoutAgreement.performClick()
        idle(600)
        assertTrue(check.isSelected)
        assertEquals(1f, check.alpha)
        check.performClick()
        idle(600)
        assertFalse(check.isSelected)

        val text = activity.binding.tvAgreement.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // Each span click starts WebViewActivity, and its extra_url is collected; the expected
        // order is the user agreement first, then the privacy policy.
        val urls = links.map {
            it.onClick(activity.binding.tvAgreement)
            shadowOf(activity).nextStartedActivity.getStringExtra("extra_url")
        }
        assertEquals(listOf("https://legal.example/docs/user.html", "https://legal.example/docs/privacy.html"), urls)

        activity.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun plansOpenThePayDialogOnlyAfterAgreeing() {
        val activity = memberCenter()
        // Before agreeing, a plan tap only toasts and no dialog of any kind is shown.
        activity.binding.layoutAlipay.performClick()
        idle(600)
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", latestToast)
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())

        activity.binding.layoutAgreement.performClick()
        activity.binding.btnPayNow.performClick()
        idle(600)
        // Pay now opens the lifetime plan in gold text. Alipay is shown and preselected, and
        // tapping the WeChat row moves the selection.
        val gold = latestDialog!!
        assertEquals("终身会员", gold.findViewById<TextView>(R.id.tv_plan_name).text)
        assertEquals("一次购买，永久使用", gold.findViewById<TextView>(R.id.tv_plan_desc).text)
        assertEquals("¥29.9", gold.findViewById<TextView>(R.id.tv_plan_price).text)
        assertEquals(Color.parseColor("#8C5A11"), gold.findViewById<TextView>(R.id.tv_plan_name).currentTextColor)
        assertEquals(View.VISIBLE, gold.findViewById<View>(R.id.item_alipay).visibility)
        assertTrue(gold.findViewById<View>(R.id.radio_alipay).isSelected)
        gold.click(R.id.item_wechat)
        assertTrue(gold.findViewById<View>(R.id.radio_wechat).isSelected)
        gold.click(R.id.tv_pay_close)

        // With zfbFlag set to 2, the Alipay row is hidden and WeChat is preselected; the monthly
        // plan shows its own price and blue text.
        SerialConfig.zfbFlag = 2
        activity.binding.layoutWechat.performClick()
        idle(600)
        val blue = latestDialog!!
        assertEquals("月卡会员", blue.findViewById<TextView>(R.id.tv_plan_name).text)
        assertEquals("¥15.9", blue.findViewById<TextView>(R.id.tv_plan_price).text)
        assertEquals(Color.parseColor("#40558A"), blue.findViewById<TextView>(R.id.tv_plan_name).currentTextColor)
        assertEquals(View.GONE, blue.findViewById<View>(R.id.item_alipay).visibility)
        assertTrue(blue.findViewById<View>(R.id.radio_wechat).isSelected)
    }

    @Test
    fun unpaidOrderRecordsNothingAndRepeatConfirmIsRefused() {
        val activity = memberCenter()
        activity.binding.layoutAgreement.performClick()
        idle(2000)
        activity.binding.layoutWechat.performClick()
        idle(600)
        assertEquals(View.VISIBLE, latestDialog!!.findViewById<View>(R.id.item_alipay).visibility)
        latestDialog!!.click(R.id.item_wechat)
        latestDialog!!.click(R.id.tv_pay_confirm)
        // The monthly plan shown at ¥15.9 is recorded as an order with amount 1590, i.e. the price
        // in fen, on the wechat channel.
        assertEquals(PaymentService.Order(1, 1590, "wechat"), PaymentService.lastOrder)
        // An unpaid answer leaves the user a non-member and keeps the center open.
        assertEquals("支付未完成，请重试", latestToast)
        assertFalse(MemberAccess.isMember(activity))
        assertFalse(activity.isFinishing)

        // Confirming again right after the failed order is refused with a toast, and the dialog
        // stays open.
        activity.binding.layoutWechat.performClick()
        idle()
        latestDialog!!.findViewById<View>(R.id.tv_pay_confirm).performClick()
        assertEquals("请勿频繁操作，请稍后再试", latestToast)
        assertTrue(latestDialog!!.isShowing)
    }

    @Test
    fun paidOrderMakesAMemberAndClosesTheCenter() {
        val activity = memberCenter(enterMain = true)
        activity.binding.layoutAgreement.performClick()
        idle(2000)
        activity.binding.layoutWechat.performClick()
        idle(600)
        // With a paid answer and enterMain set, confirming makes the user a member, finishes the
        // center and starts MainActivity.
        PaymentService.answerPaid(true)
        latestDialog!!.click(R.id.tv_pay_confirm)
        assertTrue(MemberAccess.isMember(activity))
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun monthlyPlanLapsesAfter31DaysLifetimeStays() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val prefs = activity.getSharedPreferences("member_access", Context.MODE_PRIVATE)
        // Overwrites purchased_at directly so expiry can be tested without waiting; commit writes
        // synchronously before isMember reads it.
        fun purchasedDaysAgo(days: Long) = prefs.edit()
            .putLong("purchased_at", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit()

        becomeMember(activity, productId = MemberCenterActivity.PRODUCT_MONTHLY)
        // A monthly purchase 30 days old still counts, while a 31-day-old one does not.
        purchasedDaysAgo(30)
        assertTrue(MemberAccess.isMember(activity))
        purchasedDaysAgo(31)
        assertFalse(MemberAccess.isMember(activity))

        // Product 2 still counts after 400 days, so the day limit is not applied to it.
        becomeMember(activity, productId = 2)
        purchasedDaysAgo(400)
        assertTrue(MemberAccess.isMember(activity))
    }

    @Test
    fun webPageScreenLoadsItsUrl() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The intent built by start is fed to a new WebViewActivity, whose WebView must load
        // exactly that url.
        WebViewActivity.start(home, "https://legal.example/docs/user.html")
        val intent = shadowOf(home).nextStartedActivity
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)
        assertEquals("https://legal.example/docs/user.html", shadowOf(webView).lastLoadedUrl)
    }
}

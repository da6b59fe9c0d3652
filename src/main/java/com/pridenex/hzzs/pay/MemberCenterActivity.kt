/*
 * Sells two membership plans, both gated behind an agreement checkbox. The plan entries open a
 * bottom-sheet dialog where the user picks a payment type. Confirming the dialog hands product,
 * amount and payment type to PayManager.startMembershipPurchase, with a two-second cooldown shared
 * by all dialogs through an activity field. A non-exported receiver, registered in onCreate and
 * unregistered in onDestroy, waits for ACTION_PAY_SUCCESS. When it arrives, the screen closes, and
 * if the launch extra asked for it, MainActivity starts in a cleared task.
 */
package com.pridenex.hzzs.pay

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.drake.statusbar.immersive
import androidx.core.content.ContextCompat
import com.drake.tooltip.toast
import com.pridenex.hzzs.R
import com.pridenex.hzzs.base.EngineActivity
import com.pridenex.hzzs.base.throttleClick
import com.pridenex.hzzs.databinding.ActivityMemberCenterBinding
import com.pridenex.hzzs.splash.MainActivity
import com.pridenex.hzzs.splash.SerialConfig
import com.pridenex.hzzs.splash.WebViewActivity

class MemberCenterActivity : EngineActivity<ActivityMemberCenterBinding>(R.layout.activity_member_center) {

    companion object {
        /**
         * The receiver filters on this exact action, so a success broadcast must use the same
         * string and come from within the app, because the receiver is registered as not exported.
         */
        const val ACTION_PAY_SUCCESS = "com.nenya.fhdm.ACTION_PAY_SUCCESS"
        const val EXTRA_ENTER_MAIN_ON_SUCCESS = "extra_enter_main_on_success"
        const val PRODUCT_MONTHLY = 1
        private const val PRODUCT_LIFETIME = 2
        /**
         * Amounts pair with the shown price labels at one unit per hundredth: 1590 goes with the
         * ¥15.9 label and 2990 with ¥29.9.
         */
        private const val AMOUNT_MONTHLY = 1590
        private const val AMOUNT_LIFETIME = 2990
        private const val PAY_LAUNCH_COOLDOWN_MS = 2000L

        @JvmStatic
        fun start(context: Context, enterMainOnSuccess: Boolean = false) {
            context.startActivity(
                Intent(context, MemberCenterActivity::class.java).apply {
                    putExtra(EXTRA_ENTER_MAIN_ON_SUCCESS, enterMainOnSuccess)
                }
            )
        }
    }

    private var agreementChecked = false
    private var enterMainOnSuccess = false
    /**
     * elapsedRealtime counts from boot, so starting at 0 lets the first confirm pass unless the
     * device booted less than two seconds ago.
     */
    private var lastPayLaunchAt = 0L

    /**
     * On success, NEW_TASK with CLEAR_TASK discards every activity in the task before MainActivity
     * opens; finish() still runs so the screen closes whether or not the flag was set.
     */
    private val paySuccessReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (enterMainOnSuccess) {
                startActivity(
                    Intent(this@MemberCenterActivity, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                )
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the receiver is registered, because the receiver decides between entering
        // MainActivity and simply finishing from this field.
        enterMainOnSuccess = intent.getBooleanExtra(EXTRA_ENTER_MAIN_ON_SUCCESS, false)
        immersive(darkMode = true)
        // ContextCompat applies the not-exported flag across API levels, so only broadcasts from
        // this app's own package reach the receiver.
        ContextCompat.registerReceiver(
            this,
            paySuccessReceiver,
            IntentFilter(ACTION_PAY_SUCCESS),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        // unregisterReceiver throws if the receiver is not registered, and the exception is
        // swallowed so super.onDestroy always runs.
        try {
            unregisterReceiver(paySuccessReceiver)
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun initView() {
        binding.ivBack.throttleClick { finish() }
        // The layoutAlipay and btnPayNow views both open the lifetime plan and layoutWechat opens
        // the monthly plan; the payment type itself is picked later inside the dialog.
        binding.layoutAlipay.throttleClick {
            showPayMethodDialog(
                planName = "终身会员",
                planDesc = "一次购买，永久使用",
                planPrice = "¥29.9",
                productId = PRODUCT_LIFETIME,
                amount = AMOUNT_LIFETIME,
                isGold = true
            )
        }
        binding.layoutWechat.throttleClick {
            showPayMethodDialog(
                planName = "月卡会员",
                planDesc = "有效期31天",
                planPrice = "¥15.9",
                productId = PRODUCT_MONTHLY,
                amount = AMOUNT_MONTHLY,
                isGold = false
            )
        }
        binding.btnPayNow.throttleClick {
            showPayMethodDialog(
                planName = "终身会员",
                planDesc = "一次购买，永久使用",
                planPrice = "¥29.9",
                productId = PRODUCT_LIFETIME,
                amount = AMOUNT_LIFETIME,
                isGold = true
            )
        }
        binding.layoutAgreement.throttleClick { toggleAgreement() }
        binding.ivAgreementChecked.throttleClick { toggleAgreement() }
        initAgreementText()

        // agreementChecked starts false, so this call shows the checkbox unselected and dimmed to
        // 0.45 alpha until the user taps it.
        updateAgreementState()
        binding.layoutWechat.visibility = View.VISIBLE
    }

    private fun showPayMethodDialog(planName: String, planDesc: String, planPrice: String, productId: Int, amount: Int, isGold: Boolean) {
        // Every plan entry goes through this check, so no dialog opens and no purchase starts
        // until the agreement is ticked.
        if (!agreementChecked) {
            toast("请先阅读并同意《用户协议》和《隐私政策》")
            return
        }
        // Each tap builds a fresh dialog, and none is kept in a field, so the plan texts and
        // payment selection never carry over between openings.
        val dialog = Dialog(this, R.style.customDialog)
        dialog.setContentView(R.layout.dialog_pay_method)

        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            attributes = attributes.apply { windowAnimations = R.style.DialogSlideUpAnim }
        }

        val tvPlanName = dialog.findViewById<TextView>(R.id.tv_plan_name)
        val tvPlanDesc = dialog.findViewById<TextView>(R.id.tv_plan_desc)
        val tvPlanPrice = dialog.findViewById<TextView>(R.id.tv_plan_price)
        val llPlanInfo = dialog.findViewById<View>(R.id.ll_plan_info)
        tvPlanName.text = planName
        tvPlanDesc.text = planDesc
        tvPlanPrice.text = planPrice
        // isGold picks the gold background and text colours for the lifetime plan and the blue set
        // for the monthly plan.
        llPlanInfo.setBackgroundResource(if (isGold) R.drawable.bg_member_plan_gold else R.drawable.bg_member_plan_blue)
        tvPlanName.setTextColor(if (isGold) Color.parseColor("#8C5A11") else Color.parseColor("#40558A"))
        tvPlanDesc.setTextColor(if (isGold) Color.parseColor("#9C8B6D") else Color.parseColor("#6A7895"))
        tvPlanPrice.setTextColor(if (isGold) Color.parseColor("#8C5A11") else Color.parseColor("#26324E"))

        val itemAlipay = dialog.findViewById<View>(R.id.item_alipay)
        val itemWechat = dialog.findViewById<View>(R.id.item_wechat)
        val radioAlipay = dialog.findViewById<FrameLayout>(R.id.radio_alipay)
        val radioAlipayDot = dialog.findViewById<View>(R.id.radio_alipay_dot)
        val radioWechat = dialog.findViewById<FrameLayout>(R.id.radio_wechat)
        val radioWechatDot = dialog.findViewById<View>(R.id.radio_wechat_dot)

        // updatePaySelection and the confirm listener capture this same local variable, so confirm
        // sends whichever type was picked last.
        var selectedPayType = "alipay"

        fun updatePaySelection(payType: String) {
            selectedPayType = payType
            val isAlipay = payType == "alipay"
            itemAlipay.setBackgroundResource(
                if (isAlipay) R.drawable.bg_pay_method_item_selected else R.drawable.bg_pay_method_item
            )
            itemWechat.setBackgroundResource(
                if (isAlipay) R.drawable.bg_pay_method_item else R.drawable.bg_pay_method_item_selected
            )
            radioAlipay.isSelected = isAlipay
            radioAlipayDot.visibility = if (isAlipay) View.VISIBLE else View.GONE
            radioWechat.isSelected = !isAlipay
            radioWechatDot.visibility = if (isAlipay) View.GONE else View.VISIBLE
        }

        // When zfbFlag is anything but 1, for example 0, the alipay row is hidden and the initial
        // selection becomes "wechat", so a hidden option is never preselected.
        val showAlipay = SerialConfig.zfbFlag == 1
        itemAlipay.visibility = if (showAlipay) View.VISIBLE else View.GONE

        updatePaySelection(if (showAlipay) "alipay" else "wechat")

        itemAlipay.setOnClickListener { updatePaySelection("alipay") }
        itemWechat.setOnClickListener { updatePaySelection("wechat") }

        dialog.findViewById<View>(R.id.tv_pay_close).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<TextView>(R.id.tv_pay_confirm).setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // Example: a confirm at 10,000 ms stores that time; a second confirm at 11,500 ms
            // differs by 1,500 and is rejected with the dialog left open; one at 12,000 ms differs
            // by exactly 2,000 and passes.
            if (now - lastPayLaunchAt < PAY_LAUNCH_COOLDOWN_MS) {
                toast("请勿频繁操作，请稍后再试")
                return@setOnClickListener
            }
            lastPayLaunchAt = now
            // The dialog is dismissed before the purchase starts, so its buttons cannot be pressed
            // again while payment launches.
            dialog.dismiss()
            PayManager.startMembershipPurchase(this, productId, amount, selectedPayType)
        }

        dialog.show()
    }

    private fun toggleAgreement() {
        // The checkbox view and the agreement row share this toggle, so tapping either one flips
        // the state once.
        agreementChecked = !agreementChecked
        updateAgreementState()
    }

    private fun updateAgreementState() {
        binding.ivAgreementChecked.isSelected = agreementChecked
        binding.ivAgreementChecked.alpha = if (agreementChecked) 1f else 0.45f
    }

    private fun initAgreementText() {
        val fullText = "开通即表示同意《会员服务协议》和《隐私政策》"
        val userAgreementText = "《会员服务协议》"
        val privacyText = "《隐私政策》"
        // Both substrings must stay literally inside fullText, or indexOf returns -1 and setSpan
        // rejects the range; as written, the first link spans 7 to 15 and the second spans 16 to
        // 22, the full length.
        val userAgreementStart = fullText.indexOf(userAgreementText)
        val userAgreementEnd = userAgreementStart + userAgreementText.length
        val privacyStart = fullText.indexOf(privacyText)
        val privacyEnd = privacyStart + privacyText.length
        val baseColor = Color.parseColor("#9CA3AF")
        val linkColor = Color.parseColor("#5B8DEF")

        val spannableString = SpannableStringBuilder(fullText).apply {
            // The grey base span covers the whole text, and the two link-colour spans added after
            // it colour only the two bracketed titles.
            setSpan(ForegroundColorSpan(baseColor), 0, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(linkColor), userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(linkColor), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Each ClickableSpan opens its document in WebViewActivity; updateDrawState keeps the
            // link colour and removes the default underline.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                        WebViewActivity.start(this@MemberCenterActivity, "https://legal.example/docs/user.html")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = false
                }
            }, userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                        WebViewActivity.start(this@MemberCenterActivity, "https://legal.example/docs/privacy.html")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = false
                }
            }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // A transparent highlight hides the press background, and LinkMovementMethod is required
        // for the ClickableSpans to receive taps at all.
        binding.tvAgreement.highlightColor = Color.TRANSPARENT
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = spannableString
    }

    /**
     * Intentionally empty: all setup for this screen happens in initView.
     */
    override fun initData() {
    }
}

package com.pridenex.hzzs.pay

import android.app.Activity
import android.content.Intent
import com.drake.tooltip.toast
import com.pridenex.payservice.PaymentService

/**
 * Hands a membership order to the payment service and records the membership once it is paid.
 */
object PayManager {

    /**
     * [amount] is in 0.01 yuan; [payType] is "alipay" or "wechat".
     */
    fun startMembershipPurchase(activity: Activity, productId: Int, amount: Int, payType: String) {
        PaymentService.pay(PaymentService.Order(productId, amount, payType)) { paid ->
            if (!paid) {
                activity.toast("支付未完成，请重试")
                return@pay
            }
            MemberAccess.recordPurchase(activity, productId)
            // The receiver is registered not exported, so the broadcast names this app's package.
            activity.sendBroadcast(
                Intent(MemberCenterActivity.ACTION_PAY_SUCCESS).setPackage(activity.packageName)
            )
        }
    }
}

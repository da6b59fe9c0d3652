// Stand-in for the payment service: the order server with Alipay / WeChat Pay behind it, which is a
// billing service and can't be had here. It takes the order and answers on the main thread. It
// answers unpaid; only a test's own call to answerPaid(true) makes it answer paid.
package com.pridenex.payservice

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting

object PaymentService {

    /** A membership order: the plan, its amount in 0.01 yuan, and "alipay" or "wechat". */
    data class Order(val productId: Int, val amount: Int, val payType: String)

    private var answersPaid = false

    /** The last order handed in. */
    var lastOrder: Order? = null
        private set

    @VisibleForTesting
    fun answerPaid(paid: Boolean) {
        answersPaid = paid
    }

    fun pay(order: Order, onResult: (paid: Boolean) -> Unit) {
        lastOrder = order
        val paid = answersPaid
        Handler(Looper.getMainLooper()).post { onResult(paid) }
    }
}

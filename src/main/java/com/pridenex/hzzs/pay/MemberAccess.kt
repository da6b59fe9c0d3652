package com.pridenex.hzzs.pay

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.core.content.edit
import com.pridenex.hzzs.R
import com.pridenex.hzzs.base.setMaxWidth
import com.pridenex.hzzs.base.throttleClick
import java.util.concurrent.TimeUnit

/**
 * The membership gate of every paid feature. A member is one whose completed purchase is
 * recorded: the monthly plan lasts 31 days from the purchase, any other plan never ends.
 */
object MemberAccess {
    private const val SP_NAME = "member_access"
    private const val KEY_PRODUCT_ID = "product_id"
    private const val KEY_PURCHASED_AT = "purchased_at"
    private val MONTHLY_DURATION_MS = TimeUnit.DAYS.toMillis(31)

    fun isMember(context: Context): Boolean {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return when (sp.getInt(KEY_PRODUCT_ID, 0)) {
            0 -> false
            MemberCenterActivity.PRODUCT_MONTHLY ->
                System.currentTimeMillis() - sp.getLong(KEY_PURCHASED_AT, 0L) < MONTHLY_DURATION_MS
            else -> true
        }
    }

    /**
     * Called only once the payment service reports the order paid.
     */
    fun recordPurchase(context: Context, productId: Int) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit {
            putInt(KEY_PRODUCT_ID, productId)
            putLong(KEY_PURCHASED_AT, System.currentTimeMillis())
        }
    }

    /**
     * Runs [block] for a member; anyone else gets the unlock dialog, whose confirm opens the
     * member center.
     */
    fun runIfVipOrShowDialog(context: Context, block: () -> Unit) {
        if (isMember(context)) {
            block()
            return
        }
        val dialog = Dialog(context, R.style.customDialog)
        dialog.setContentView(R.layout.dialog_unlock_vip)
        dialog.setMaxWidth(ratio = 0.8f)
        dialog.findViewById<View>(R.id.tv_unlock_cancel).throttleClick { dialog.dismiss() }
        dialog.findViewById<View>(R.id.tv_unlock_confirm).throttleClick {
            dialog.dismiss()
            MemberCenterActivity.start(context)
        }
        dialog.show()
    }
}

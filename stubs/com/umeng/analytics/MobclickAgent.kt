// Stand-in for the com.umeng analytics SDK, which the registries don't serve: onEvent logs the
// event and records it in [events] instead of sending it to the analytics service.
package com.umeng.analytics

import android.content.Context
import android.util.Log

object MobclickAgent {
    val events = mutableListOf<String>()

    @JvmStatic
    fun onEvent(context: Context, eventId: String) {
        Log.i("MobclickAgent", "onEvent $eventId")
        events += eventId
    }
}

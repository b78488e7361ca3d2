package com.norsadex.palm.meow.lib_base.utils

import android.net.Uri
import com.norsadex.palm.meow.lib_base.manager.ApiMd5
import com.norsadex.palm.meow.lib_base.manager.UserManager

/**
 * Query strings for the H5 pages (points, platform VIP, payment): the signed-in user's token and
 * the same timestamp/sign pair the HTTP headers carry.
 */
object PointsUtils {

    /** "?token=…&timestamp=…&sign=…&source=…" */
    @JvmStatic
    fun buildCommonParams(source: String): String =
        query("source" to source)

    /** "?token=…&timestamp=…&sign=…&order_id=…&pay_type=…" */
    @JvmStatic
    fun buildPaymentUrlParams(orderId: String, payType: String): String =
        query("order_id" to orderId, "pay_type" to payType)

    private fun query(vararg extra: Pair<String, String>): String {
        val timestamp = System.currentTimeMillis() / 1000
        val params = listOf(
            "token" to UserManager.getAccessToken(),
            "timestamp" to timestamp.toString(),
            "sign" to ApiMd5.getMd5Value(timestamp)
        ) + extra
        return params.joinToString("&", "?") { (k, v) -> "$k=${Uri.encode(v)}" }
    }
}

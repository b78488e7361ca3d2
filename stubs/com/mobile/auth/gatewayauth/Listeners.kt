// Stand-in for the one-click phone-number login SDK's callbacks (com.mobile.auth.gatewayauth TokenResultListener,
// PreLoginResultListener, CustomInterface). The SDK is a carrier sign-in service that is not served and cannot be
// reached here; see PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth

import android.content.Context

interface TokenResultListener {
    fun onTokenSuccess(s: String)

    fun onTokenFailed(s: String)
}

interface PreLoginResultListener {
    fun onTokenSuccess(s: String)

    fun onTokenFailed(s: String, s1: String)
}

/** Click handler of a custom view on the sign-in page. */
fun interface CustomInterface {
    fun onClick(context: Context?)
}

/** The SDK's log switch. */
class PnsReporter {
    internal var logging = false

    fun setLoggerEnable(enable: Boolean) {
        logging = enable
    }
}

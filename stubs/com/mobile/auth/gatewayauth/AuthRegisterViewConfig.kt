// Stand-in for the one-click phone-number login SDK's custom-view config (com.mobile.auth.gatewayauth.
// AuthRegisterViewConfig): holds the view, where it goes and its click handler. The SDK is a carrier sign-in
// service that is not served and cannot be reached here; see PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth

import android.view.View

class AuthRegisterViewConfig private constructor(val view: View?, val rootViewId: Int, val customInterface: CustomInterface?) {
    object RootViewId {
        const val ROOT_VIEW_ID_BODY = 0
    }

    class Builder {
        private var view: View? = null
        private var rootViewId = RootViewId.ROOT_VIEW_ID_BODY
        private var customInterface: CustomInterface? = null

        fun setView(view: View) = apply { this.view = view }

        fun setRootViewId(id: Int) = apply { rootViewId = id }

        fun setCustomInterface(custom: CustomInterface) = apply { customInterface = custom }

        fun build() = AuthRegisterViewConfig(view, rootViewId, customInterface)
    }
}

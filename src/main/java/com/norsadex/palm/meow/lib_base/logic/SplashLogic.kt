/*
 * A view model whose startApp records the app start-up event through the base launchUI helper,
 * without showing a loading indicator.
 */
package com.norsadex.palm.meow.lib_base.logic

import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.utils.EventCollector

class SplashLogic : BaseViewModel() {

    fun startApp() {
        launchUI({ EventCollector.startUpAppEvent() }, showLoading = false)
    }
}

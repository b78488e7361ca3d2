/*
 * Shows the given error text as a centred toast through ToastUtil.showCentreText.
 */
package com.norsadex.palm.meow.lib_main.profile

import com.norsadex.palm.meow.lib_base.utils.ToastUtil

/**
 * 错误回调
 */
internal object ShowSignTaskError : Function1<String, Unit> {
    override fun invoke(error: String) {
        ToastUtil.showCentreText(error)
    }
}

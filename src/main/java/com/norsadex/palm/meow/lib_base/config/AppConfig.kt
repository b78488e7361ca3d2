/*
 * Keeps app-wide endpoints, page links, payment keys and paging defaults in one singleton read by
 * the rest of the app.
 */
package com.norsadex.palm.meow.lib_base.config

object AppConfig {
    var API_H5_DEBUG = "https://h5-debug.example"
    var API_H5REEASE = "https://h5.game.example"
    /**
     * These templates are evaluated once when the object initializes, so reassigning API_H5REEASE
     * afterwards leaves both URLs unchanged.
     */
    var APP_USER_AGREEMENT = "$API_H5REEASE/agreement.html"
    var APP_PRIVACY_POLICY = "$API_H5REEASE/private.html"

    /**
     * Relative paths with no host here.
     */
    var APP_VIP_POLICY = "/svipRules.html"
    var APP_POINTS = "/earnPoints"
    val APP_PLATFORM_VIP = "https://h5.game.example/platformVip"
    var APP_BUSINESS = ""
    var APP_TELEVISION = ""
    var APP_CULTURE = ""

    const val isEncrypt = true //是否使用加密
    const val ALIPAY = "alipay"
    const val COUPONPAY = "couponpay"
    const val WECHATPAY = "wechatpay"
    const val download_channel = "2"
    const val  APP_URL ="https://api.game.example/"
    const val APP_NAME_PREFIX = "zhangmiao"

    const val PAGE = 1
    const val PAGE_SIZE = 20
    const val ORDER_TYPE = "1"
}

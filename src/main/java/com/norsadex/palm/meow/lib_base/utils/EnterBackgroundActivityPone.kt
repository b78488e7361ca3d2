/*
 * Maps an Activity's simple class name to a fixed Chinese display label. The lookup is exact and
 * case-sensitive, with no package prefix. Two class names share the label 游戏礼包.
 */
package com.norsadex.palm.meow.lib_base.utils

object EnterBackgroundActivityPone {

    // 类名到友好名称的映射表
    private val activityNameMap: Map<String, String> = mapOf(
        "GameDetailsActivity" to "游戏详情",
        "GameWelfareActivity" to "游戏福利",
        "MyGiftBagActivity" to "我的礼包",
        "ForgotPasswordActivity" to "忘记密码",
        "LoginMobileActivity" to "手机验证码登录",
        "SystemDetailsActivity" to "消息详情",
        "SystemMsgActivity" to "消息列表",
        "SetUpActivity" to "设置",
        "SVIPActivity" to "SVIP成长体系",
        "CuPonActivity" to "代金券",
        "GameGiftActivity" to "游戏礼包",
        "MoneySavingCardActivity" to "省钱卡",
        "MoneySavingCardRuleActivity" to "省钱卡规则",
        "UpdatePasswordActivity" to "修改密码",
        "PlayPasswordActivity" to "支付密码",
        "AuthenticationActivity" to "实名认证",
        "UserSettingActivity" to "用户设置",
        "PersonalActivity" to "个人资料",
        "DownloadActivity" to "我的下载",
        "SearchActivity" to "搜索",
        "CoinFlowActivity" to "喵币账单",
        "CoinRechargeActivity" to "喵币",
        "WelfareGiftActivity" to "游戏礼包"
    )

    fun getActivityDisplayName(className: String): String {
        // An unknown name prints a warning to standard output and returns 未知页面, so the result is
        // never null.
        return activityNameMap[className] ?: run {
            println("警告: 未知活动类型 - $className")
            "未知页面"
        }
    }
}

/*
 * Wraps the app's backend endpoints as suspend functions on one object that holds no fields, so
 * calls share no state. Nearly every call follows the same path. It opens a JSON POST on a
 * relative path and, when given one, merges a caller-built JSON string into the body. It then
 * waits on a parser built from the Java Type of the declared return type. The caller therefore
 * supplies the request fields as raw JSON text and must handle failures, which come out of await()
 * as exceptions. Two methods differ: loginByDevice builds its own body, and uploadAvatar reports
 * its outcome through toasts and never throws a request error.
 */
package com.norsadex.palm.meow.lib_base.net

import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.bean.BaseResponseBean
import com.norsadex.palm.meow.lib_base.bean.ConfigBean
import com.norsadex.palm.meow.lib_base.bean.ConfigGameBean
import com.norsadex.palm.meow.lib_base.bean.CuPonListBean
import com.norsadex.palm.meow.lib_base.bean.CustomerBean
import com.norsadex.palm.meow.lib_base.bean.ForVerifyBean
import com.norsadex.palm.meow.lib_base.bean.GameDetailsBean
import com.norsadex.palm.meow.lib_base.bean.GameRankBean
import com.norsadex.palm.meow.lib_base.bean.HomeBannerBean
import com.norsadex.palm.meow.lib_base.bean.LoginBean
import com.norsadex.palm.meow.lib_base.bean.MessageCountBean
import com.norsadex.palm.meow.lib_base.bean.MyGameAccountBean
import com.norsadex.palm.meow.lib_base.bean.MyGameListBean
import com.norsadex.palm.meow.lib_base.bean.MyGifListData
import com.norsadex.palm.meow.lib_base.bean.NewGameBean
import com.norsadex.palm.meow.lib_base.bean.OnCreateOrderBean
import com.norsadex.palm.meow.lib_base.bean.PlayletListBean
import com.norsadex.palm.meow.lib_base.bean.ReCeCodeGifData
import com.norsadex.palm.meow.lib_base.bean.RecentGameWelfareData
import com.norsadex.palm.meow.lib_base.bean.RecentListBean
import com.norsadex.palm.meow.lib_base.bean.RecommendFindMoreGameBean
import com.norsadex.palm.meow.lib_base.bean.SendCodeKey
import com.norsadex.palm.meow.lib_base.bean.SystemMsgBean
import com.norsadex.palm.meow.lib_base.bean.TaskSignData
import com.norsadex.palm.meow.lib_base.bean.UpgradeBean
import com.norsadex.palm.meow.lib_base.bean.UserBalanceBean
import com.norsadex.palm.meow.lib_base.bean.UserInfoDataBean
import com.norsadex.palm.meow.lib_base.bean.VipRewardStatusBean
import com.norsadex.palm.meow.lib_base.bean.WelfareData
import com.norsadex.palm.meow.lib_base.bean.WelfareFigListData
import com.norsadex.palm.meow.lib_base.utils.IdentifierUtil
import com.norsadex.palm.meow.lib_base.utils.ToastUtil

import java.io.File

import kotlin.reflect.typeOf
import kotlin.reflect.javaType

import kotlinx.coroutines.flow.catch

import rxhttp.toAwait
import rxhttp.toFlow
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SmartParser

/**
 * The opt-in is required because KType.javaType, used in every method to turn the reified return
 * type into a java.lang.reflect.Type for the parser, is experimental stdlib API.
 */
@OptIn(ExperimentalStdlibApi::class)
object Api {

    /**
     * 排行
     */
    suspend fun getRankList(json: String): GameRankBean {
        // The chain runs left to right. addAll(json) parses the text as a JSON object and merges
        // its members into the request body, so json must hold an object such as {"page":1}.
        // toAwait takes the parser made from the GameRankBean type. await() suspends until that
        // parsed value is ready, or throws.
        return RxHttp.postJson("/app/recommend/getRankInfos").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<GameRankBean>(typeOf<GameRankBean>().javaType)).await()
    }

    /**
     * 新服
     */
    suspend fun getNewGames(json: String): NewGameBean {
        // The body holds only what the caller puts in json; this method adds no fields of its own.
        return RxHttp.postJson("/app/recommend/getNewServerInfos").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<NewGameBean>(typeOf<NewGameBean>().javaType)).await()
    }

    /**
     * banner
     */
    suspend fun getHomeBanners(json: String): HomeBannerBean {
        // Same chain as getRankList, differing only in path and target type, so a new endpoint is
        // added by copying one of these lines and changing those two parts.
        return RxHttp.postJson("/app/recommend/getBannerInfos").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<HomeBannerBean>(typeOf<HomeBannerBean>().javaType)).await()
    }

    /**
     * 推荐
     */
    suspend fun getRecommendList(json: String): GameRankBean {
        // getRankList, getRecommendList, getHotSearch and getSearchData all decode into
        // GameRankBean, so a change to that bean affects all four screens' parsing at once.
        return RxHttp.postJson("/app/recommend/getIndexInfos").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<GameRankBean>(typeOf<GameRankBean>().javaType)).await()
    }

    /**
     * 推荐游戏列表
     */
    suspend fun getMyRecommendList(json: String): RecommendFindMoreGameBean {
        // Decodes into the same RecommendFindMoreGameBean as recommendFindMoreGames, so both
        // responses must keep one shape.
        return RxHttp.postJson("/app/recommend/getRecommendGames").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<RecommendFindMoreGameBean>(typeOf<RecommendFindMoreGameBean>().javaType)).await()
    }

    /**
     * 游戏详情
     */
    suspend fun getGameDetails(json: String): GameDetailsBean {
        // A detail request differs from a list request only in the path and in what the caller
        // places in json.
        return RxHttp.postJson("/app/game/getGameInfo").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<GameDetailsBean>(typeOf<GameDetailsBean>().javaType)).await()
    }

    /**
     * 热门搜索
     */
    suspend fun getHotSearch(json: String): GameRankBean {
        return RxHttp.postJson("/app/recommend/getHotSearchInfos").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<GameRankBean>(typeOf<GameRankBean>().javaType)).await()
    }

    /**
     * 游戏搜索
     */
    suspend fun getSearchData(json: String): GameRankBean {
        return RxHttp.postJson("/app/game/getGameList").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<GameRankBean>(typeOf<GameRankBean>().javaType)).await()
    }

    /**
     * 获取配置
     */
    suspend fun getConfig(): ConfigGameBean {
        // No addAll call here, so the body carries no caller fields and the method takes no
        // parameters.
        return RxHttp.postJson("/app/auth/getConfig").toAwait(BaseRxHttp.wrapResponseParser<ConfigGameBean>(typeOf<ConfigGameBean>().javaType)).await()
    }

    /**
     * 获取VIP奖励状态
     */
    suspend fun getVipRewardStatus(json: String): VipRewardStatusBean {
        // Only reads the status; receiveVipCoupon below is the call that changes it.
        return RxHttp.postJson("/app/user/getVipRewardStatus").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<VipRewardStatusBean>(typeOf<VipRewardStatusBean>().javaType)).await()
    }

    /**
     * 领取优惠券
     */
    suspend fun receiveVipCoupon(json: String): String {
        // The target type is String, so the parser hands back the response as a String rather than
        // as a bean, and the caller must interpret it.
        return RxHttp.postJson("/app/user/receiveVipCoupon").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType)).await()
    }

    /**
     * 用户拥有游戏列表
     */
    suspend fun ownGameList(json: String): MyGameListBean {
        // The return type MyGameListBean is what drives the parser, because
        // typeOf<MyGameListBean>() is reified at compile time.
        return RxHttp.postJson("app/game/ownGameList").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<MyGameListBean>(typeOf<MyGameListBean>().javaType)).await()
    }


    /**
     * 查找更多游戏
     */
    suspend fun recommendFindMoreGames(json: String): RecommendFindMoreGameBean {
        return RxHttp.postJson("app/recommend/findMoreGames").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<RecommendFindMoreGameBean>(typeOf<RecommendFindMoreGameBean>().javaType)).await()
    }

    /**
     * 短剧列表
     */
    suspend fun fetchPlayletList(json: String): List<PlayletListBean>? {
        // typeOf keeps generic arguments, so javaType here is a parameterized
        // List<PlayletListBean> type rather than a raw List. With the raw class, Gson could not
        // know the element type and would fill the list with generic maps. The nullable return
        // type lets a missing list come back as null.
        return RxHttp.postJson("/app/playlet_demo/list").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<List<PlayletListBean>?>(typeOf<List<PlayletListBean>?>().javaType)).await()
    }

    /**
     * 退出登录
     */
    suspend fun fetchLogout(): LoginBean {
        // Logout takes no body, yet still decodes a LoginBean, the same type the login calls
        // return.
        return RxHttp.postJson("/app/login/logout").toAwait(BaseRxHttp.wrapResponseParser<LoginBean>(typeOf<LoginBean>().javaType)).await()
    }

    /**
     * 一键登录
     */
    suspend fun oneClickLogin(json: String): LoginBean {
        // oneClickLogin, phoneLogin, mobilePassword and loginByDevice all return LoginBean, so
        // callers can store a login result the same way whichever path produced it.
        return RxHttp.postJson("app/auth/loginWithMobile").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<LoginBean>(typeOf<LoginBean>().javaType)).await()
    }

    /**
     * 账号注销
     */
    suspend fun oneAuthLogOff(): BaseResponseBean {
        // BaseResponseBean is the target for account actions whose reply the caller only needs to
        // check, such as this one and the password and binding calls below.
        return RxHttp.postJson("/app/auth/logOff").toAwait(BaseRxHttp.wrapResponseParser<BaseResponseBean>(typeOf<BaseResponseBean>().javaType)).await()
    }

    /**
     * 获取未读消息数量
     */
    suspend fun messageCount(): MessageCountBean {
        // cleanSystemMsg decodes into the same MessageCountBean, so marking messages read yields a
        // count in the same shape as this query.
        return RxHttp.postJson("/app/user/unreadMessageCount").toAwait(BaseRxHttp.wrapResponseParser<MessageCountBean>(typeOf<MessageCountBean>().javaType)).await()
    }

    /**
     * 短剧最近列表
     */
    suspend fun fetchRecentPlaylet(): List<RecentListBean>? {
        // Like fetchPlaylet's list, the element type survives through typeOf, and a null result is
        // allowed by the return type.
        return RxHttp.postJson("/app/playlet/recentList").toAwait(BaseRxHttp.wrapResponseParser<List<RecentListBean>?>(typeOf<List<RecentListBean>?>().javaType)).await()
    }

    /**
     * 手机号验证码登录
     */
    suspend fun phoneLogin(json: String): LoginBean{
        // The code and key the caller puts in json are expected to come from an earlier
        // sendCaptcha call; this method does not link the two itself.
        return RxHttp.postJson("app/auth/loginWithMobileVerify").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<LoginBean>(typeOf<LoginBean>().javaType)).await()
    }

    /**
     * 忘记密码更新
     */
    suspend fun updatePasswordLogin(json: String): Any{
        // Any is the parse target, so the result carries no typed fields and callers can only
        // learn that the call completed without throwing.
        return RxHttp.postJson("app/auth/forgetPassword").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<Any>(typeOf<Any>().javaType)).await()
    }

    /**
     * 忘记密码验证
     */
    suspend fun forUpdatePasswordLogin(json: String): ForVerifyBean{
        // Verification step for the forgotten-password flow; its ForVerifyBean result is separate
        // from the Any returned by updatePasswordLogin.
        return RxHttp.postJson("app/auth/forgetPasswordWithMobileVerify").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<ForVerifyBean>(typeOf<ForVerifyBean>().javaType)).await()
    }


    /**
     * 手机号密码登录
     */
    suspend fun mobilePassword(json: String): LoginBean{
        // Same LoginBean result as the other login calls, differing only in path and the
        // credentials placed in json.
        return RxHttp.postJson("app/auth/loginWithMobilePassword").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<LoginBean>(typeOf<LoginBean>().javaType)).await()
    }

    /**
     * 发送验证码
     */
    suspend fun sendCaptcha(json: String): SendCodeKey{
        // Returns a SendCodeKey bean rather than a bare status, so the caller can pass its
        // contents on to the login or verification call that follows.
        return RxHttp.postJson("app/captcha/sendForLogin").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<SendCodeKey>(typeOf<SendCodeKey>().javaType)).await()
    }

    /**
     * 升级
     */
    suspend fun fetchUpgrade(): UpgradeBean{
        // No request fields; the reply decodes into UpgradeBean.
        return RxHttp.postJson("/app/common/appInfo").toAwait(BaseRxHttp.wrapResponseParser<UpgradeBean>(typeOf<UpgradeBean>().javaType)).await()
    }

    /**
     * 配置
     */
    suspend fun fetchConfig(): ConfigBean{
        // Distinct from getConfig: a different path and a different bean, ConfigBean instead of
        // ConfigGameBean.
        return RxHttp.postJson("/app/common/getConfig").toAwait(BaseRxHttp.wrapResponseParser<ConfigBean>(typeOf<ConfigBean>().javaType)).await()
    }

    /**
     * 用户信息
     */
    suspend fun getUserInfo(): UserInfoDataBean{
        // Takes no arguments, so the user is identified by whatever the shared RxHttp setup
        // attaches to each request, not by anything built here.
        return RxHttp.postJson("/app/user/info").toAwait(BaseRxHttp.wrapResponseParser<UserInfoDataBean>(typeOf<UserInfoDataBean>().javaType)).await()
    }


    /**
     * 打卡
     */
    suspend fun taskSign(): TaskSignData {
        // Sends an empty sign-in request and returns the TaskSignData reply.
        return RxHttp.postJson("/app/task/sign").toAwait(BaseRxHttp.wrapResponseParser<TaskSignData>(typeOf<TaskSignData>().javaType)).await()
    }

    /**
     * 上传头像
     */
    suspend fun uploadAvatar(file: File, onSuccess:(()->Unit)? = null){
        // postForm builds a multipart form with the file under the part name "file". toFlow then
        // returns a Flow that only runs when collected below, so this function suspends until the
        // upload finishes.
        RxHttp.postForm("/app/upload/uploadAvatar")
            .addFile("file",file).toFlow(SmartParser.wrap<String>(typeOf<String>().javaType))
            // upload progress is not shown
            .onProgress { }
            .catch {
                // Any upstream exception, network or parsing, ends here. It shows a failure toast
                // and emits nothing, so the collect block, and with it onSuccess, is skipped. The
                // exception is not rethrown, so uploadAvatar returns normally on failure, unlike
                // the other methods.
                ToastUtil.showCentreText("失败")
            }
            .collect {
                // Runs once the parsed String arrives; the callback fires before the completion
                // toast and runs in the collector's coroutine context.
                onSuccess?.invoke()
                // The parsed String itself is ignored; only completion is reported.
                ToastUtil.showCentreText("上传完成")
            }
    }

    /**
     * 实名认证
     */
    suspend fun setRealName(json: String): BaseResponseBean{
        // The caller's json is merged into the body unchanged.
        return RxHttp.postJson("/app/user/setRealName").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<BaseResponseBean>(typeOf<BaseResponseBean>().javaType)).await()
    }


    /**
     * 客服
     */
    suspend fun getCustomer(): CustomerBean {
        // No request fields; the reply decodes into CustomerBean.
        return RxHttp.postJson("/app/user/getCustomer").toAwait(BaseRxHttp.wrapResponseParser<CustomerBean>(typeOf<CustomerBean>().javaType)).await()
    }

    /**
     * 更新个人信息
     */
    suspend fun updatePersonal(json: String): String {
        // Returns the parsed String reply, as receiveVipCoupon does.
        return RxHttp.postJson("/app/user/editInfo").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType)).await()
    }

    /**
     * 设置登录密码
     */
    suspend fun setLoginPassword(json: String): BaseResponseBean {
        // setLoginPassword, setPlayPassword and bindPhone differ only in path; all return
        // BaseResponseBean.
        return RxHttp.postJson("/app/user/setLoginPassword").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<BaseResponseBean>(typeOf<BaseResponseBean>().javaType)).await()
    }

    /**
     * 设置支付密码
     */
    suspend fun setPlayPassword(json: String): BaseResponseBean {
        // The path is setPayPassword, though the method is named setPlayPassword.
        return RxHttp.postJson("/app/user/setPayPassword").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<BaseResponseBean>(typeOf<BaseResponseBean>().javaType)).await()
    }

    /**
     * 手机号绑定
     */
    suspend fun bindPhone(json: String): BaseResponseBean {
        // The caller's json is merged into the body unchanged.
        return RxHttp.postJson("/app/user/bindMobile").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<BaseResponseBean>(typeOf<BaseResponseBean>().javaType)).await()
    }

    /**
     * 优惠卷列表
     */
    suspend fun getUserCouponList(json: String): CuPonListBean {
        // Paging or filter fields, if any, must be supplied by the caller in json.
        return RxHttp.postJson("/app/user/getUserCouponList").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<CuPonListBean>(typeOf<CuPonListBean>().javaType)).await()
    }

    /**
     * 福利更多游戏
     */
    suspend fun getWelfareMoreGameList(json: String): WelfareData{
        // Returns WelfareData, a different type from the game list calls above.
        return RxHttp.postJson("/app/game/getMoreGames").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<WelfareData>(typeOf<WelfareData>().javaType)).await()
    }

    /**
     * 我的礼包列表
     */
    suspend fun getMyGifList(json: String): MyGifListData {
        // getMyGifList and giftCodeMoreList share the MyGifListData target, so both paths must
        // answer in one shape.
        return RxHttp.postJson("/app/gift_code/myGiftlList").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<MyGifListData>(typeOf<MyGifListData>().javaType)).await()
    }

    /**
     * 礼包码更多列表
     */
    suspend fun giftCodeMoreList(json: String): MyGifListData{
        // Only the path differs from getMyGifList.
        return RxHttp.postJson("/app/gift_code/moreGiftList").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<MyGifListData>(typeOf<MyGifListData>().javaType)).await()
    }

    /**
     * 福利 礼包码列表
     */
    suspend fun welfareGifList(json: String): WelfareFigListData {
        // Decodes into WelfareFigListData, not MyGifListData.
        return RxHttp.postJson("/app/gift_code/giftList").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<WelfareFigListData>(typeOf<WelfareFigListData>().javaType)).await()
    }

    /**
     * 最近玩的游戏
     */
    suspend fun welfareRentMyGame(json: String): RecentGameWelfareData{
        // Sends the caller's json and returns the RecentGameWelfareData reply.
        return RxHttp.postJson("/app/game/recentGame").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<RecentGameWelfareData>(typeOf<RecentGameWelfareData>().javaType)).await()
    }

    /**
     * 领取礼包码
     */
    suspend fun welfareReCeCode(json: String): ReCeCodeGifData{
        // Returns the ReCeCodeGifData bean parsed from the reply.
        return RxHttp.postJson("/app/gift_code/receiveCode").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<ReCeCodeGifData>(typeOf<ReCeCodeGifData>().javaType)).await()
    }

    /**
     * 活动数组
     */
    suspend fun getActivityes(): String {
        // No request body fields; the activity data comes back as a String for the caller to parse
        // further.
        return RxHttp.postJson("/app/activity/getActivities").toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType)).await()
    }

    /**
     * 消息列表
     */
    suspend fun getSystemMsgList(): SystemMsgBean {
        // Takes no paging fields, so the whole list comes from one request.
        return RxHttp.postJson("/app/user/getMessageList").toAwait(BaseRxHttp.wrapResponseParser<SystemMsgBean>(typeOf<SystemMsgBean>().javaType)).await()
    }

    /**
     * 消息已读
     */
    suspend fun cleanSystemMsg(json: String): MessageCountBean{
        // The caller's json is merged into the body unchanged.
        return RxHttp.postJson("/app/user/readMessage").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<MessageCountBean>(typeOf<MessageCountBean>().javaType)).await()
    }

    /**
     * 创建订单
     */
    suspend fun onCreateOrder(json: String): OnCreateOrderBean{
        // Returns OnCreateOrderBean from the reply.
        return RxHttp.postJson("/app/order/createOrder").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<OnCreateOrderBean>(typeOf<OnCreateOrderBean>().javaType)).await()
    }

    /**
     * 优惠卷支付
     */
    suspend fun couponPay(json: String): String{
        // Unlike onCreateOrder, the result is a bare String, not a bean.
        return RxHttp.postJson("/app/pay/couponPay").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType)).await()
    }

    /**
     * 我的账号游戏
     */
    suspend fun myAccountGame(json: String): MyGameAccountBean{
        // The caller's json is merged into the body unchanged.
        return RxHttp.postJson("/app/user/getRegGameList").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<MyGameAccountBean>(typeOf<MyGameAccountBean>().javaType)).await()
    }

    /**
     * 游客登录 设备ID
     */
    suspend fun loginByDevice(): LoginBean {
        // The only method that builds its own body. It takes no parameters and sends a single
        // device_id field.
        val param = JsonObject().apply {
            // The value is read on every call, so a changed identifier takes effect on the next
            // login without restart.
            addProperty("device_id", IdentifierUtil.getAndroidId())
        }
        // addAll here takes a JsonObject directly, so no string parsing is involved, unlike the
        // json-string methods.
        return RxHttp.postJson("/app/login/deviceLogin").addAll(param).toAwait(BaseRxHttp.wrapResponseParser<LoginBean>(typeOf<LoginBean>().javaType)).await()
    }


    /**
     * 用户余额列表
     */
    suspend fun getUserBalanceList(json: String): UserBalanceBean {
        // The caller's json is merged into the body unchanged.
        return RxHttp.postJson("/app/user/getUserBalanceList").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<UserBalanceBean>(typeOf<UserBalanceBean>().javaType)).await()
    }

    /**
     * 获取查看卡密接口
     */
    suspend fun getViewCard(): String {
        // No request fields; returns the reply as a String.
        return RxHttp.postJson("/app/user/viewCard").toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType)).await()
    }

    /**
     * 下载新游戏
     */
    suspend fun downloadGameUp(json: String): String{
        // The reply is returned as a String for the caller to act on, as with the other
        // String-typed calls.
        return RxHttp.postJson("/app/game/downloadNewGame").addAll(json).toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType)).await()
    }

}

/*
 * Drives the personal-profile screens through network calls: real-name verification, profile
 * edits, captchas, login and pay passwords, phone binding, coupons and user info. Every method
 * runs its Api call inside launchUI, and most first build a JSON request body. Results reach the
 * view in one of two ways: through a SingleLiveEvent that it observes, or through a callback that
 * the caller passes in. In the methods that pass showLoading = true, the only hook is the success
 * callback.
 */
package com.norsadex.palm.meow.lib_main.profile.child.logic

import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.bean.BaseResponseBean
import com.norsadex.palm.meow.lib_base.bean.CuPonListBean
import com.norsadex.palm.meow.lib_base.bean.CustomerBean
import com.norsadex.palm.meow.lib_base.bean.UserInfoDataBean
import com.norsadex.palm.meow.lib_base.event.SingleLiveEvent
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.request.CuPonRequest
import com.norsadex.palm.meow.lib_base.utils.Logger
import rxhttp.wrapper.utils.GsonUtil

class PersonalLogic: BaseViewModel() {
    private val _customerData = SingleLiveEvent<CustomerBean>()
    fun getMCustomer() = _customerData
    /**
     * onSuccess runs only after Api.setRealName returns without throwing. On failure, onError
     * receives the exception message, or an empty string when the message is null.
     */
    fun setRealName(name:String,cardNumber:String,onSuccess:((() -> Unit))? = null,onError:((String) -> Unit)? = null){
        launchUI({
            val json = JsonObject()
            json.addProperty("real_name",name)
            json.addProperty("cert_number",cardNumber)
            Api.setRealName(json.toString())
            onSuccess?.let { it() }
        }, {
            onError?.invoke(it.message ?: "")
        })
    }
    /**
     * The result is delivered through getMCustomer(), not returned. onError takes no argument, so
     * the cause of the failure is not passed on.
     */
    fun getCustomer(onError:(() -> Unit)? = null){
        launchUI({
            _customerData.value = Api.getCustomer()
        }, {
            onError?.let { it() }
        })
    }
    fun updatePersonal(nickName:String,avatar:String,sex:String,birthday:String,onSuccess:((Boolean) -> Unit)?,onError:((String) -> Unit)? = null){
        launchUI({
            val json = JsonObject()
            json.addProperty("nickname",nickName)
            json.addProperty("avatar",avatar)
            json.addProperty("sex",sex)
            json.addProperty("birthday",birthday)
            // Api.updatePersonal yields raw JSON text, which is parsed here into BaseResponseBean.
            // Its data field is then passed to onSuccess as the Boolean result.
            val bean: BaseResponseBean = GsonUtil.fromJson(Api.updatePersonal(json.toString()),BaseResponseBean::class.java)
            onSuccess?.invoke(bean.data)
        }, {
            onError?.invoke(it.message ?: "")
        })
    }

    /**
     * Holds the key taken from the captcha response. bindPhone and forVerifyUpdatePassword each
     * send a key field together with the code.
     */
    val codeKey = SingleLiveEvent<String>()

    fun sendCaptcha(phone:String){
        launchUI({
            val json = JsonObject()
            json.addProperty("mobile",phone)
            val bean = Api.sendCaptcha(json.toString())
            // Dereferences bean.data.key, which is then converted to a String before it is
            // published.
            codeKey.value = bean.data.key.toString()
        }, showLoading = true)
    }

    /**
     * Both the password and its confirmation are sent as they are. No check is made here that the
     * two match.
     */
    fun setLoginPassword(password:String,confirmPassword:String,onSuccess:((Boolean) -> Unit)?){
        launchUI({
            val json = JsonObject()
            json.addProperty("password",password)
            json.addProperty("confirm_password",confirmPassword)
            val data = Api.setLoginPassword(json.toString())
            onSuccess?.invoke(data.data)
        }, showLoading = true)
    }

    fun setPlayPassword(password: String,confirmPassword: String,onSuccess: ((Boolean) -> Unit)?){
        launchUI({
            val json = JsonObject()
            json.addProperty("password",password)
            json.addProperty("confirm_password",confirmPassword)
            val data = Api.setPlayPassword(json.toString())
            onSuccess?.invoke(data.data)
        }, showLoading = true)
    }

    /**
     * onSuccess receives the data field from the Api.bindPhone response.
     */
    fun bindPhone(key:String,code:String,mobile:String,onSuccess: ((Boolean) -> Unit)?){
        launchUI({
            val json = JsonObject()
            json.addProperty("key",key)
            json.addProperty("code",code)
            json.addProperty("mobile",mobile)
            val data = Api.bindPhone(json.toString())
            onSuccess?.invoke(data.data)
        }, showLoading = true)
    }
    private val _CuPonParamData = SingleLiveEvent<CuPonListBean>()
    fun getMCuPonParams() = _CuPonParamData

    /**
     * page defaults to 1. The CuPonRequest(status, page) is serialised with Gson to form the
     * request body, and the result is published through getMCuPonParams().
     */
    fun cuPonList(status:Int,page:Int = 1,onError:((() -> Unit))? = null){
        launchUI({
            val result = Api.getUserCouponList(GsonUtil.toJson(CuPonRequest(status,page)).toString())
            _CuPonParamData.value = result
        },{
            onError?.let { it() }
        })
    }

    /**
     * onNext runs only after Api.forUpdatePasswordLogin returns without throwing. The response
     * itself is not passed to onNext.
     */
    fun forVerifyUpdatePassword(mobile:String,code:String,key:String,onNext:(() -> Unit)? = null){
        launchUI({
            val json = JsonObject()
            json.addProperty("mobile",mobile)
            json.addProperty("code",code)
            json.addProperty("key",key)
            val data = Api.forUpdatePasswordLogin(json.toString())
            onNext?.let { it() }
        }, showLoading = true)
    }

    private val _userInfoData = SingleLiveEvent<UserInfoDataBean>()

    fun getUserData() = _userInfoData

    /**
     * On success, the full response is published through getUserData(), and its data field is
     * stored with UserManager.setUserInfo. The stored value comes from the same response that the
     * observers receive.
     */
    fun getUserInfo(onError:(() -> Unit)? = null){
        launchUI({
            val data = Api.getUserInfo()
            _userInfoData.value = data
            Logger.e("存储数据"+GsonUtil.toJson(data.data))
            UserManager.setUserInfo(data.data)
        }, {
            onError?.let { it() }
        })
    }
}

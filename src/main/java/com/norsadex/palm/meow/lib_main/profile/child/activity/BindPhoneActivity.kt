/*
 * Binds a phone number in two steps. First, a click on the countdown field checks the number,
 * calls PersonalLogic.sendCaptcha and starts the countdown. Then the next button checks phone and
 * code again and calls bindPhone with logic.codeKey, the code and the phone. Both steps reject an
 * empty number or one longer than 11 characters and accept any shorter number. The screen closes
 * only when the bindPhone callback reports true.
 */
package com.norsadex.palm.meow.lib_main.profile.child.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_main.databinding.ActivityBindPhoneBinding
import com.norsadex.palm.meow.lib_main.profile.child.logic.PersonalLogic

class BindPhoneActivity : BaseActivity<PersonalLogic, ActivityBindPhoneBinding>() {
    /**
     * 初始化布局
     * @param savedInstanceState Bundle?
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtil.setStatusBarColor(this, Color.TRANSPARENT)
        var layoutParams = mBinding.includedTitle.viewBar.layoutParams
        layoutParams.height = 40.toPx()
        mBinding.includedTitle.viewBar.layoutParams = layoutParams
        mBinding.includedTitle.tvTitle.text = "绑定手机号"
        mBinding.codeCountEdittext.setOnCountdownClickListener {
            val phone = mBinding.editBindPhone.text.toString()
            // A 10-character entry passes, because the only lower bound is that the field is not
            // empty.
            if (phone.length == 0) {
                ToastUtil.showCentreText("请输入手机号")
                return@setOnCountdownClickListener
            }
            if (phone.length > 11) {
                ToastUtil.showCentreText("手机号不能大于11位")
                return@setOnCountdownClickListener
            }
            // The toast and the countdown start right after sendCaptcha is called, without waiting
            // for any result from it.
            ToastUtil.showCentreText("验证码已发送")
            logic.sendCaptcha(mBinding.editBindPhone.text.toString())
            mBinding.codeCountEdittext.startCountdown()
        }
        mBinding.includedTitle.ivBack.singleClick(500){
            onBack("绑定手机号")
        }
        EventCollector.onPageDisPlay("我的-用户设置-绑定手机号",  "我的-用户设置")
    }
    override fun onBackPressed() {
        // onBack runs first, then super performs the default back handling.
        onBack("绑定手机号")
        super.onBackPressed()
    }

    /**
     * 初始化点击事件
     */
    override fun initListener() {
        super.initListener()

        mBinding.tvNext.singleClick(500) {
            saveBindPhone()
        }
    }

    /**
     * 绑定手机号提交
     */
    private fun saveBindPhone() {

        var phone: String = mBinding.editBindPhone.text.toString()
        // The code is read from the same countdown widget that sends the captcha, so that widget
        // also serves as the code input.
        var code: String = mBinding.codeCountEdittext.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showCentreText("请输入手机号")
            return
        }
        if (phone.length > 11) {
            ToastUtil.showCentreText("手机号不能大于11位")
            return
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showCentreText("请输入验证码")
            return
        }
        // logic.codeKey falls back to an empty string when it has no value. The callback receives
        // a Boolean, and on false it returns with no toast, so the screen stays open.
        logic.bindPhone(logic.codeKey.value ?: "", code, phone,{
            if (!it) return@bindPhone
            ToastUtil.showCentreText("绑定成功")
            finish()
        })

    }

}

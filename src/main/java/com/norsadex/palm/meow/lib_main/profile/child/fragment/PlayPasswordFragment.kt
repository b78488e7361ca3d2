/*
 * Verifies the signed-in user's phone with an SMS code and then moves on to a password-setting
 * screen. initObserve takes the first user-info emission, showing the number masked and keeping
 * the raw value in mPhone for requests. The countdown field sends a captcha and starts its timer.
 * Next checks the phone and code and calls forVerifyUpdatePassword with logic.codeKey. Its
 * callback asks the host FragmentListener to open SetPasswordFragment with "play_password" and the
 * same key, so the host activity must implement FragmentListener or attaching fails.
 */
package com.norsadex.palm.meow.lib_main.profile.child.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.listener.FragmentListener
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_base.utils.maskPhoneNumber
import com.norsadex.palm.meow.lib_main.databinding.FragmentPlayPasswordBinding
import com.norsadex.palm.meow.lib_main.profile.child.logic.PersonalLogic
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PlayPasswordFragment: BaseFragment<PersonalLogic, FragmentPlayPasswordBinding>() {

    var mListener: FragmentListener? = null

    /**
     * Unmasked number; it stays empty until user info loads, so earlier taps fail the empty-phone
     * check.
     */
    private var mPhone = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        super.initListener()
        mBinding.run {

            tvNext.setOnClickListener {
                onNext()
            }
           codeCountEdittext.setOnCountdownClickListener {
               // Same phone checks as onNext: an empty number or one longer than 11 characters is
               // rejected, and shorter numbers pass.
               if (mPhone.toString().isEmpty()) ToastUtil.showCentreText("请输入手机号") else if (mPhone.toString().length>11) ToastUtil.showCentreText(
                   "手机号不能大于11位"
               )
               else {
                   ToastUtil.showCentreText("验证码已发送")
                   logic.sendCaptcha(
                       mPhone.toString()
                   )
                   // The countdown starts right after the request is made, without waiting for its
                   // result.
                   codeCountEdittext.startCountdown()
               }
           }
        }
    }
    private fun onNext() {
        val verifyCode = mBinding.codeCountEdittext.text.toString()
        if (mPhone.toString().isEmpty()) ToastUtil.showCentreText("请输入手机号") else if (mPhone.toString().length>11) ToastUtil.showCentreText(
            "手机号不能大于11位"
        ) else if (TextUtils.isEmpty(mBinding.codeCountEdittext.text.toString())) {
            ToastUtil.showCentreText("请输入验证码")
        } else {

            // codeKey falls back to an empty string when unset, and the same fallback is passed to
            // the next screen.
            logic.forVerifyUpdatePassword(mPhone,verifyCode, logic.codeKey.value?:""){
                mListener?.startFragment(SetPasswordFragment().newInstance("play_password",logic.codeKey.value?:""))
            }

        }
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            // first() reads a single emission, so later user-info changes do not update mPhone; a
            // null user leaves it empty.
            UserManager.getUserInfoFlow().first()?.let {
                mPhone = it.mobile ?: ""
                mBinding.editPhone.setText(maskPhoneNumber(mPhone))
            }
        }
    }

}

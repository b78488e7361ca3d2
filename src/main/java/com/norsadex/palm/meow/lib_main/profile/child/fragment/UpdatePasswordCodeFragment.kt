/*
 * Verifies the signed-in user's phone with an SMS code before a login password reset. The phone
 * number is read once from UserManager's user-info flow and shown masked. The countdown button
 * asks logic to send a captcha. Tapping next verifies the entered code together with
 * logic.codeKey, and on success asks the host, through FragmentListener, to open
 * SetPasswordFragment in login mode.
 */
package com.norsadex.palm.meow.lib_main.profile.child.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.listener.FragmentListener
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.utils.maskPhoneNumber
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_main.databinding.FragmentUpdateCodePasswordBinding
import com.norsadex.palm.meow.lib_main.profile.child.logic.PersonalLogic
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UpdatePasswordCodeFragment : BaseFragment<PersonalLogic, FragmentUpdateCodePasswordBinding>() {
    /**
     * Filled asynchronously by initObserve; until then the countdown click reports that the phone
     * number is missing.
     */
    private var mobile: String? = ""

    var mListener: FragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing at attach time means a host that lacks FragmentListener crashes on entry rather
        // than later, when next is tapped.
        mListener = if (context is FragmentListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        super.initListener()
        mBinding.tvNext.setOnClickListener {
            sendNext()
        }
        mBinding.codeCountEdittext.setOnCountdownClickListener {
            val phone = mobile
            if (phone.isNullOrEmpty()) {
                ToastUtil.showCentreText("请输入手机号")
                return@setOnCountdownClickListener
            }
            // Only an upper bound is checked: a 12-digit number is rejected, while any shorter
            // non-empty value goes through.
            if (phone.length > 11) {
                ToastUtil.showCentreText("手机号不能大于11位")
                return@setOnCountdownClickListener
            }
            ToastUtil.showCentreText("验证码已发送")
            // The toast and the countdown start straight after the request call, without waiting
            // for its result.
            logic.sendCaptcha(mobile ?: "")
            mBinding.codeCountEdittext.startCountdown()
        }
    }

    private fun sendNext() {
        val code = mBinding.codeCountEdittext.text.toString()
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showCentreText("请输入验证码")
            return
        }
        // A null codeKey becomes an empty string. On success the same key, not the typed code, is
        // passed as the code argument to SetPasswordFragment.
        logic.forVerifyUpdatePassword(mobile ?: "", code, logic.codeKey.value ?: "") {
            mListener?.startFragment(SetPasswordFragment().newInstance("login_password",logic.codeKey.value ?: ""))
        }
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            // first() takes a single emission, so later changes to the user info are not reflected
            // here; a null user leaves mobile empty.
            val userInfo = UserManager.getUserInfoFlow().first()
            userInfo?.let {
                mobile = userInfo.mobile ?: ""
                mBinding.tvPhone.text = maskPhoneNumber(userInfo.mobile)
            }
        }
    }
}

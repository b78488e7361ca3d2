/*
 * Two-stage password reset screen. In the top panel the countdown field sends a captcha for the
 * typed phone, and Next checks phone and code, then calls forVerifyUpdatePassword with
 * LoginLogic's codeKey. Only that call's success callback swaps to the bottom panel. There the new
 * password is entered twice and submitted with the id from userBindBean, and the activity finishes
 * on success. Text watchers keep Next and Submit enabled only when their watched field has text,
 * and two checkboxes show or mask the password fields.
 */
package com.norsadex.palm.meow.lib_main.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_base.viewmodel.LoginLogic
import com.norsadex.palm.meow.lib_main.databinding.ActivityForgoPasswordBinding
import com.norsadex.palm.meow.res.R

/**
 * logic and mBinding are not declared here, so they come from BaseActivity.
 */
class ForgotPasswordActivity : BaseActivity<LoginLogic, ActivityForgoPasswordBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置透明 状态栏
        BarUtil.setStatusBarColor(this, 0)
        // The layout params are reassigned after the height change so that the view lays itself
        // out again with the new height.
        val layoutParams: ViewGroup.LayoutParams = mBinding.viewBar.layoutParams
        layoutParams.height = 40.toPx()
        mBinding.viewBar.layoutParams = layoutParams
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Next depends only on the phone field. The captcha field is not watched, so checkCode
        // must still reject an empty code.
        mBinding.ediMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isButtonValid(
                    s.toString().trim().isNotEmpty(),
                    mBinding.tvNext
                )
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Submit watches only the confirmation field. An empty first password is caught later in
        // checkPassword.
        mBinding.editOkPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isButtonValid(
                    s.toString().trim().isNotEmpty(),
                    mBinding.tvSubmit
                )
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // This step rejects only empty numbers and numbers over 11 characters. A 10-digit number
        // still gets a captcha and fails the exact-length check at Next.
        mBinding.codeCountEdittext.setOnCountdownClickListener {
            //发送验证码
            val phone: String = mBinding.ediMobile.text.toString().trim()
            if (phone.isEmpty()) {
                ToastUtil.showCentreText("请输入手机号")
                return@setOnCountdownClickListener
            } else if (phone.length > 11) {
                ToastUtil.showCentreText("手机号不能大于11位")
                return@setOnCountdownClickListener
            }
            // The toast and countdown start right after sendCaptcha is called, without waiting for
            // a result.
            ToastUtil.showCentreText("验证码已发送")
            logic.sendCaptcha(phone)
            mBinding.codeCountEdittext.startCountdown()
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.tvNext.setOnClickListener {
            checkCode()
        }
        mBinding.tvSubmit.setOnClickListener {
            checkPassword()
        }
        // A checked box shows plain text and an unchecked box masks it. Each box controls one
        // field.
        mBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            mBinding.editPassword.transformationMethod = if (isChecked) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
        }
        mBinding.checkOk.setOnCheckedChangeListener { _, isChecked ->
            mBinding.editOkPassword.transformationMethod = if (isChecked) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, then a length other than 11,
     * then an empty code. The phone is not trimmed here, so an 11-digit number with a trailing
     * space is 12 characters long and is rejected.
     */
    private fun checkCode() {
        val code = mBinding.codeCountEdittext.text?.trim().toString()
        val phone = mBinding.ediMobile.text.toString()
        when {
            phone.isEmpty() -> {
                ToastUtil.showCentreText("请输入手机号")
                return
            }

            phone.length != 11 -> {
                ToastUtil.showCentreText("手机号输入不正确")
                return
            }

            code.isEmpty() -> {
                ToastUtil.showCentreText("请输入验证码")
                return
            }

            else -> {
                // nextView runs only if forVerifyUpdatePassword invokes this callback.
                logic.forVerifyUpdatePassword(phone, code, logic.codeKey.value.toString()) {
                    nextView()
                }
            }
        }
    }

    /**
     * Switches panels in place. The activity stays open for the password step.
     */
    private fun nextView() {
        mBinding.passwordTop.visibility = View.GONE
        mBinding.passwordBtm.visibility = View.VISIBLE
    }

    /**
     * Checks run in order: empty password, empty confirmation, mismatch. Only the first field is
     * trimmed, so "abc " against "abc " compares "abc" with "abc " and shows the mismatch toast.
     */
    private fun checkPassword() {
        val password = mBinding.editPassword.text?.trim().toString()
        val newPassword = mBinding.editOkPassword.text.toString()
        when {
            password.isEmpty() -> {
                ToastUtil.showCentreText("请输入新密码")
                return
            }

            newPassword.isEmpty() -> {
                ToastUtil.showCentreText("请再次输入密码")
                return
            }

            password != newPassword -> {
                ToastUtil.showCentreText("密码不一致，请确认")
                return
            }

            else -> {
                // If userBindBean's value, its data or its id is null, toString produces the text
                // "null" as the id.
                val id = (logic.userBindBean.value)?.data?.id.toString()
                // The activity closes only when phoneUpdatePassword invokes the callback.
                logic.phoneUpdatePassword(id, password, newPassword) {
                    finish()
                }
            }
        }
    }

    /**
     * Enabled state and background change together, bright when usable and grey when not. This
     * runs on every keystroke in the watched field.
     */
    private fun isButtonValid(edit: Boolean, loginView: View) {
        loginView.isEnabled = edit
        if (edit) {
            loginView.background =
                ContextCompat.getDrawable(this@ForgotPasswordActivity, R.drawable.shape_button_main_bright)
        } else {
            loginView.background =
                ContextCompat.getDrawable(this@ForgotPasswordActivity, R.drawable.shape_button_main_grey)
        }
    }
}

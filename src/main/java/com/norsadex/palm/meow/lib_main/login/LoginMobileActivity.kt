/*
 * Runs a phone login screen with two modes, SMS code and password, chosen by mCheckType.
 * onTextBgSizeColor redraws the inputs and tab titles from that mode, and checkLoginType reads it
 * to call either phoneLogin or loginMobileVerify on LoginLogic. A text watcher on the phone field
 * turns the login button on or off as the user types. The back key, onBackPressed and the back
 * icon each open MainActivity before calling onBack, and a successful login opens MainActivity and
 * finishes this screen.
 */
package com.norsadex.palm.meow.lib_main.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.config.AppConfig
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_base.viewmodel.LoginLogic
import com.norsadex.palm.meow.lib_main.MainActivity
import com.norsadex.palm.meow.lib_main.databinding.ActivityLoginMobileBinding
import com.norsadex.palm.meow.lib_main.web.H5Activity
import com.norsadex.palm.meow.res.R

class LoginMobileActivity : BaseActivity<LoginLogic, ActivityLoginMobileBinding>() {

    //0.短信登录 1.密码登录
    private var mCheckType = 0

    //登录协议
    private var isCheckedLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置状态栏颜色
        BarUtil.setStatusBarColor(this, 0)
        //自定义Bar高度
        val layoutParams: ViewGroup.LayoutParams = mBinding.viewBar.layoutParams
        layoutParams.height = 40.toPx()
        // Assigning the modified params back is what makes the view lay out again with the new
        // 40-unit height converted to pixels.
        mBinding.viewBar.layoutParams = layoutParams
        EventCollector.onPageDisPlay("忘记密码", "密码登录")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Starts in SMS-code mode whenever the view is set up, so the code field shows and the
        // password field is hidden before any tab is tapped.
        mCheckType = 0
        onTextBgSizeColor()
    }


    override fun onBackPressed() {
        startActivityExt(MainActivity::class)
        onBack("忘记密码")
    }

    /**
     * Returns true for the back key so the default handling does not also run; all other keys go
     * to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivityExt(MainActivity::class)
            onBack("忘记密码")
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initListener() {
        super.initListener()
        mBinding.ivBack.setOnClickListener {
            startActivityExt(MainActivity::class)
            onBack("忘记密码")
        }

        mBinding.ediMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val phone = s.toString().trim()
                // Text that starts with 1 and is longer than 10 characters enables the button. For
                // example, "12345678901" (11 characters) enables it and "1234567890" (10
                // characters) disables it. Longer input also passes here, but checkLoginType then
                // rejects it.
                val isPhone = phone.startsWith("1") && phone.length > 10
                isButtonValid(isPhone)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // A number passes when it is non-empty and at most 11 characters long. The count-down
        // starts only after sendCaptcha is called, so rejected input never starts the timer.
        mBinding.codeCountEdittext.setOnCountdownClickListener {
            val mobile = mBinding.ediMobile.text.toString().trim()
            when {
                mobile.isEmpty() -> {
                    ToastUtil.showCentreText("请输入手机号")
                    return@setOnCountdownClickListener
                }
                mobile.length > 11 -> {
                    ToastUtil.showCentreText("手机号不能大于11位")
                    return@setOnCountdownClickListener
                }
                else -> {
                    ToastUtil.showCentreText("验证码已发送")
                    logic.sendCaptcha(mobile)
                    mBinding.codeCountEdittext.startCountdown()
                }
            }
        }
        mBinding.ediPwd.setOnPasswordClickListener {
            startActivityExt(ForgotPasswordActivity::class)
        }
        mBinding.tvPwdTitle.setOnClickListener {
            mCheckType = 1
            onTextBgSizeColor()
        }
        mBinding.tvMobileTitle.setOnClickListener {
            mCheckType = 0
            onTextBgSizeColor()
        }
        mBinding.tvLogin.setOnClickListener {
            checkLoginType()
        }

        // Both login paths refuse to continue while this flag is false.
        mBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            isCheckedLogin = isChecked
        }

        mBinding.tvUser.setOnClickListener {
            startActivityExt(H5Activity::class) {
                putExtra("name", getString(R.string.string_user_agreement_text))
                putExtra("url", AppConfig.APP_USER_AGREEMENT)
            }
        }
        mBinding.tvPrivacy.setOnClickListener {
            startActivityExt(H5Activity::class) {
                putExtra("name", getString(R.string.string_privacy_policy_text))
                putExtra("url", AppConfig.APP_PRIVACY_POLICY)
            }
        }
    }

    /**
     * Sets the enabled state and the background together, so the button's look always matches
     * whether taps are accepted.
     */
    private fun isButtonValid(edit: Boolean) {
        mBinding.tvLogin.isEnabled = edit
        if (edit) {
            mBinding.tvLogin.background =
                ContextCompat.getDrawable(this, R.drawable.shape_button_main_bright)
        } else {
            mBinding.tvLogin.background =
                ContextCompat.getDrawable(this, R.drawable.shape_button_main_grey)
        }
    }

    /**
     * 手机号码和密码
     */
    private fun onTextBgSizeColor() {
        // Mode 0 shows only the code field and mode 1 shows only the password field.
        mBinding.ediPwd.visibility = if (mCheckType == 0) View.GONE else {
            View.VISIBLE
        }

        mBinding.codeCountEdittext.visibility = if (mCheckType == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Sizes in sp, as in activity_login_mobile.xml: 20sp for the selected title, 16sp for the other.
        mBinding.tvMobileTitle.textSize = if (mCheckType == 0) 20f else 16f

        mBinding.tvPwdTitle.textSize = if (mCheckType == 0) 16f else 20f

        // The selected title is black and the other is grey; both colors are looked up again
        // through the getters below on each call.
        mBinding.tvMobileTitle.setTextColor(if (mCheckType == 0) blackColor else grey)
        mBinding.tvPwdTitle.setTextColor(if (mCheckType == 0) grey else blackColor)

    }

    /**
     * Passes no theme, so the color comes straight from the resource value.
     */
    private val blackColor: Int
        get() = resources.getColor(R.color.color_title_black, null)

    private val grey: Int
        get() = resources.getColor(R.color.color_a4a7ae, null)

    /**
     * 登录的类型
     */
    private fun checkLoginType() {
        // Only the code is trimmed; spaces around the mobile number or password count toward their
        // length checks.
        val code = mBinding.codeCountEdittext.text?.trim().toString()
        val mobile = mBinding.ediMobile.text.toString()
        val pwd = mBinding.ediPwd.text.toString()
        when {
            mobile.isEmpty() -> {
                ToastUtil.showCentreText("请输入手机号")
                return
            }

            // The number must be exactly 11 characters here, which is stricter than the "longer
            // than 10" rule that enables the button.
            mobile.length != 11 -> {
                ToastUtil.showCentreText("手机号输入不正确")
                return
            }

            // The branches are checked top to bottom. The phone checks apply to both modes, and
            // once mode 0 matches, the later branches are skipped, so they only ever see mode 1.
            mCheckType == 0 -> {
                when {
                    code.isEmpty() -> {
                        ToastUtil.showCentreText("请输入验证码")
                        return
                    }

                    !isCheckedLogin -> {
                        ToastUtil.showCentreText("请阅读并勾选《用户协议》和《隐私协议》")
                        return
                    }
                    else -> {
                        // A null codeKey is treated as empty and stops the login. Otherwise the
                        // key is passed with the mobile number and code, and the callback opens
                        // MainActivity and closes this screen.
                        val key = logic.codeKey.value ?: ""
                        if (key.isEmpty()) {
                            ToastUtil.showCentreText("验证码获取失败")
                            return
                        }
                        logic.phoneLogin(mobile, key, code) {
                            startActivityExt(MainActivity::class)
                            finish()
                        }
                    }
                }
            }
            pwd.isEmpty() && mCheckType == 1 -> {
                ToastUtil.showCentreText("密码不能为空")
                return
            }
            pwd.length < 6 && mCheckType == 1 -> {
                ToastUtil.showCentreText("密码不能小于6个字符")
                return
            }
            // In password mode the agreement is checked only after the password rules pass, so
            // password messages appear first.
            !isCheckedLogin -> {
                ToastUtil.showCentreText("请阅读并勾选《用户协议》和《隐私协议》")
                return
            }
            else -> {
                // mCheckType is always 1 when this branch is reached, because mode 0 returns from
                // the branch above.
                if (mCheckType == 1) {
                    logic.loginMobileVerify(mobile, pwd) {
                        startActivityExt(MainActivity::class)
                        finish()
                    }
                }
            }
        }
    }
}

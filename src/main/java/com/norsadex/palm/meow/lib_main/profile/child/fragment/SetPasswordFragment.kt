/*
 * Collects a new password twice, checks that both entries are filled and equal, and then sends it
 * to PersonalLogic as either a login password or a play password, depending on the source string
 * passed in the arguments. Arguments must be attached through newInstance before initView reads
 * them. The two checkboxes each switch their own field between masked and plain text. When logic
 * reports success, the whole host activity is finished.
 */
package com.norsadex.palm.meow.lib_main.profile.child.fragment

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_main.databinding.SetPasswordBinding
import com.norsadex.palm.meow.lib_main.profile.child.logic.PersonalLogic

class SetPasswordFragment : BaseFragment<PersonalLogic, SetPasswordBinding>() {
    private var mSource: String? = null
    private var mAccountCode: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was created without a Bundle, so instances must
        // come from newInstance; missing keys just yield null here.
        mSource= requireArguments().getString(BUNDLE_TYPE)
        mAccountCode= requireArguments().getString(CODE_PASSWORD)
    }

    override fun initListener() {
        super.initListener()
        mBinding.tvNext.setOnClickListener {
            updatePassword()
        }
        // Checked shows plain text through HideReturnsTransformationMethod; unchecked masks the
        // characters again. The listener only touches editPassword, and checkOk handles the
        // confirmation field separately.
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

    private fun updatePassword() {
        val password = mBinding.editPassword.text.toString()
        val okPassword = mBinding.editOkPassword.text.toString()
        // Checks run in order and stop at the first failure with a toast. For example, "abc"
        // against "abd" passes both emptiness checks and stops at the mismatch.
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showCentreText("密码不能为空")
            return
        }
        if (TextUtils.isEmpty(okPassword)) {
            ToastUtil.showCentreText("密码不能为空")
            return
        }
        if (okPassword != password) {
            ToastUtil.showCentreText("两次密码不一致")
            return
        }
        // The when has no else branch, so a null or unrecognised mSource sends nothing and shows
        // no message.
        when (mSource) {
            LOGIN_PASSWORD -> {
                // When the server confirms the change the host activity is finished, closing the
                // whole flow rather than just this fragment.
                logic.setLoginPassword(password, okPassword) {
                    // A false result returns quietly and leaves the screen open, so the user can
                    // edit the fields and tap again.
                    if (!it) return@setLoginPassword
                    ToastUtil.showCentreText("修改成功")
                    requireActivity().finish()
                }
            }

            PLAY_PASSWORD -> {
                logic.setPlayPassword(password, okPassword) {
                    if (!it) return@setPlayPassword
                    ToastUtil.showCentreText("修改成功")
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * Called on a throwaway instance, it returns a new fragment. The type is stored under
     * BUNDLE_TYPE and the code under CODE_PASSWORD, which initView reads back. The type must equal
     * LOGIN_PASSWORD or PLAY_PASSWORD for updatePassword to act.
     */
    fun newInstance(type: String, code: String): SetPasswordFragment =
        SetPasswordFragment().apply {
            arguments = Bundle().apply {
                putString(BUNDLE_TYPE, type)
                putString(CODE_PASSWORD, code)
            }
        }


    companion object {
        const val LOGIN_PASSWORD = "login_password"
        const val PLAY_PASSWORD = "play_password"
        const val CODE_PASSWORD = "code_password"
        const val BUNDLE_TYPE = "bundle_type"
    }
}

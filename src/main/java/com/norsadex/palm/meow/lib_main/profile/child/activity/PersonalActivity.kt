/*
 * Edits the user's profile. initView fills gender, birthday and nickname from the first emitted
 * user info. initListener opens pickers that write straight into the text views. savePersonal then
 * reads those views back and sends them through logic.updatePersonal. Gender moves between codes
 * "1"/"2" and the labels 男/女 in both directions; any other code shows 未知 and is saved as "3".
 */
package com.norsadex.palm.meow.lib_main.profile.child.activity

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_main.databinding.ActivityPersonalBinding
import com.norsadex.palm.meow.lib_main.dialog.DialogManager
import com.norsadex.palm.meow.lib_main.profile.child.logic.PersonalLogic
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 用户设置页面-个人资料
 */
class PersonalActivity : BaseActivity<PersonalLogic, ActivityPersonalBinding>() {

    /**
     * Picker options; each label must match a case in updateSex, or it is saved as "3".
     */
    val genders = mutableListOf("男", "女")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtil.setStatusBarColor(this, Color.TRANSPARENT)
        // Fixes the title's top bar spacer to 40 converted to pixels.
        mBinding.includedTitle.viewBar.updateLayoutParams<ViewGroup.LayoutParams> {
            height = 40.toPx()
        }
        mBinding.includedTitle.tvTitle.text = "个人资料"
        EventCollector.onPageDisPlay(
            "我的-用户设置-个人资料",
            "我的-用户设置"
        )
        mBinding.includedTitle.ivBack.singleClick {
            onBack("个人资料")
        }
    }

    /**
     * Both the title arrow and the system back press report onBack with the same label.
     */
    override fun onBackPressed() {
        onBack("个人资料")
        super.onBackPressed()
    }

    override fun initView(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // first() takes only the current value and stops collecting, so later changes to the
            // user info are not shown. A null value leaves the views at their layout defaults.
            val userInfo = UserManager.getUserInfoFlow().first() ?: return@launch

            mBinding.apply {
                when (userInfo.sex) {
                    "1" -> {
                        tvGender.text = "男"
                    }
                    "2" -> {
                        tvGender.text = "女"
                    }
                    else -> {
                        // For example, sex "3" or null shows 未知, which updateSex turns back into
                        // "3".
                        tvGender.text = "未知"
                    }
                }

                Logger.e("生日信息" + userInfo.birthday)
                tvBirthday.text = userInfo.birthday
                editNickName.setText(userInfo.nickname)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.apply {
            rlGender.singleClick {
                DialogManager.optionSelectDialog(getString(R.string.profile_gender_wheel), genders, {
                    tvGender.text = it
                }, {})
            }
            Logger.e("生日---" + UserManager.isBirthdayUser())
            // Read once when listeners are set up; birthday editing is allowed only while the user
            // counts as a birthday user.
            rlBirthday.isEnabled = UserManager.isBirthdayUser()
            rlBirthday.singleClick {
                DialogManager.birthdaySelectDialog({
                    tvBirthday.text = it
                }, {})
            }
            tvSubmit.singleClick {
                savePersonal()
            }
        }
    }

    private fun savePersonal() {
        val nickname = mBinding.editNickName.text.toString()
        val birthday = mBinding.tvBirthday.text.toString()

        // The success callback gets a Boolean. On false it returns with no toast and no finish,
        // while the failure callback shows the returned message.
        logic.updatePersonal(
            nickname,
            "",
            updateSex(),
            birthday, {
            if (!it) return@updatePersonal
            ToastUtil.showCentreText("修改成功")
            // An empty birthday, such as when the user info had none and nothing was picked,
            // leaves the birthday-user flag unchanged.
            if (birthday.isNotEmpty()) {
                UserManager.setIsBirthdayUser(false)
            }
            finish()
        },
            {ToastUtil.showCentreText(it)}
        )
    }

    /**
     * Maps the shown label to the code sent to the server, for example 女 gives "2" and 未知 gives
     * "3".
     */
    private fun updateSex(): String {
        val sex = mBinding.tvGender.text.toString()
        return when (sex) {
            "男" -> {
                "1"
            }
            "女" -> {
                "2"
            }
            else -> {
                "3"
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
    }
}

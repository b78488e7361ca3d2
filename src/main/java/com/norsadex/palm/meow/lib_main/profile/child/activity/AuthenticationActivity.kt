/*
 * Collects a real name and an identity number, checks both locally, and passes them to
 * PersonalLogic.setRealName, which reports back through a success callback and an error callback.
 * initView styles the title bar, wires the back arrow and records the page display. initListener
 * wires the submit button to that check-and-send path. The back arrow and the system back key both
 * call onBack with the same page title.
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
import com.norsadex.palm.meow.lib_main.databinding.ActivityAuthenticationBinding
import com.norsadex.palm.meow.lib_main.profile.child.logic.PersonalLogic

class AuthenticationActivity : BaseActivity<PersonalLogic, com.norsadex.palm.meow.lib_main.databinding.ActivityAuthenticationBinding>() {
    /**
     * 初始化布局
     * @param savedInstanceState Bundle?
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtil.setStatusBarColor(this, Color.TRANSPARENT)
        // The bar height is set to 40 converted by toPx, and the params are assigned back so the
        // view is laid out again with the new height.
        var layoutParams = mBinding.includedTitle.viewBar.layoutParams
        layoutParams.height = 40.toPx()
        mBinding.includedTitle.viewBar.layoutParams = layoutParams
        mBinding.includedTitle.tvTitle.text="实名认证"
        mBinding.includedTitle.ivBack.singleClick(500){
            onBack("实名认证")
        }
        EventCollector.onPageDisPlay("我的-用户设置-实名认证",  "我的-用户设置")
    }


    override fun onBackPressed() {
        onBack("实名认证")
        // onBack runs first, then super performs the default back handling.
        super.onBackPressed()
    }
    /**
     * 初始化点击事件
     */
    override fun initListener() {
        super.initListener()

        mBinding.tvSubmit.setOnClickListener {
            //完成认证
            setRealName()
        }
    }

    private fun setRealName() {
        var name = mBinding.editName.text.toString()
        var number = mBinding.editNumber.text.toString()
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showCentreText("请输入真实姓名")
            return
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showCentreText("请输入真实身份证号码")
            return
        }
        // Only the length is checked, so a 17- or 19-character entry is rejected, while any
        // 18-character string goes on to the logic call.
        if (number.length != 18) {
            ToastUtil.showCentreText("身份证号码必须为18位")
            return
        }
        // The first lambda runs on success: it shows a toast and closes the screen. The second
        // lambda gets a message and shows it, which leaves the form open for another try.
        logic.setRealName(name, number, {
            ToastUtil.showCentreText("完成认证")

            finish()
        }, {
            ToastUtil.showCentreText(it)
        })

    }

}

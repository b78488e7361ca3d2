/*
 * Hosts the change-password flow with the same layout and title-bar setup as the payment-password
 * screen, starting from UpdatePasswordCodeFragment. Any fragment passed to startFragment swaps
 * into fl_main through startLinkFragment. Back presses from the title icon or the system key both
 * reach onBack with the same title string.
 */
package com.norsadex.palm.meow.lib_main.profile.child.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.listener.FragmentListener
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.lib_main.databinding.ActivityUpdatePasswordBinding
import com.norsadex.palm.meow.lib_main.profile.child.fragment.UpdatePasswordCodeFragment
import com.norsadex.palm.meow.lib_main.profile.child.logic.PersonalLogic

class UpdatePasswordActivity :
    BaseActivity<PersonalLogic, ActivityUpdatePasswordBinding>(),
    FragmentListener {
  private var fm = supportFragmentManager
  private var ft = supportFragmentManager.beginTransaction()

  override fun initView(savedInstanceState: Bundle?) {
    BarUtil.setStatusBarColor(this,0)
    val params = mBinding.includedTitle.viewBar.layoutParams
    params.height = 40.toPx()
    mBinding.includedTitle.viewBar.layoutParams = params
    fm = supportFragmentManager
    mBinding.includedTitle.tvTitle.text = "修改密码"
    startLinkFragment(UpdatePasswordCodeFragment())
    mBinding.includedTitle.ivBack.singleClick {
      onBack("修改密码")
    }
    EventCollector.onPageDisPlay("我的-用户设置-修改密码","我的-用户设置")
  }

  override fun onBackPressed() {
    // onBack runs before super. Since no fragment was added to the back stack, super then finishes
    // the activity.
    onBack("修改密码")
    super.onBackPressed()
  }

  private fun startLinkFragment(fragment: Fragment) {
    // Uses a new transaction per swap, because a committed transaction cannot be reused.
    ft = fm.beginTransaction()
    // Replacing rather than adding keeps a single fragment in fl_main, so earlier steps are
    // discarded.
    ft.replace(R.id.fl_main, fragment)
    ft.commit()
  }

  override fun startFragment(fragment: Fragment) {
    startLinkFragment(fragment)
  }
}

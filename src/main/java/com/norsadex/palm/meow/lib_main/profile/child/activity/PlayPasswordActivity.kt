/*
 * Hosts a payment-password screen. initView styles the shared title bar and sends both its back
 * icon and the system back key to onBack with the same title string. It then puts
 * PlayPasswordFragment into fl_main. Later screens arrive through startFragment, which routes to
 * startLinkFragment, so fl_main always shows one fragment at a time.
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
import com.norsadex.palm.meow.lib_main.profile.child.fragment.PlayPasswordFragment
import com.norsadex.palm.meow.lib_main.profile.child.logic.PersonalLogic

class PlayPasswordActivity : BaseActivity<PersonalLogic, ActivityUpdatePasswordBinding>(),FragmentListener {
   private var fm=supportFragmentManager
   private var ft=supportFragmentManager.beginTransaction()

   override fun initView(savedInstanceState: Bundle?) {
      BarUtil.setStatusBarColor(this,0)
      val params = mBinding.includedTitle.viewBar.layoutParams
      params.height = 40.toPx()
      mBinding.includedTitle.viewBar.layoutParams = params
      // Re-reads the fragment manager after setup; every transaction below is begun from this
      // field.
      fm=supportFragmentManager
      mBinding.includedTitle.tvTitle.text = "支付密码"
      mBinding.includedTitle.ivBack.singleClick {
         onBack("支付密码")
      }
      startLinkFragment(PlayPasswordFragment())
      EventCollector.onPageDisPlay("我的-用户设置-支付密码","我的-用户设置")
   }

   override fun onBackPressed() {
      onBack("支付密码")
      super.onBackPressed()
   }

   private fun startLinkFragment(fragment: Fragment){
      // Each call begins a fresh transaction, because a transaction that has been committed cannot
      // be committed again.
      ft=fm.beginTransaction()
      // replace removes whatever fragment fl_main held. With no back-stack entry, back closes the
      // activity instead of returning to that fragment.
      ft.replace(R.id.fl_main,fragment)
      ft.commit()
   }

   override fun startFragment(fragment: Fragment) {
      startLinkFragment(fragment)
   }
}

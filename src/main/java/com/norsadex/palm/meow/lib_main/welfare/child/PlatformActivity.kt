/*
 * Shows a detail screen with a fixed title and shrinks the bar view in the included title layout
 * to 40 (converted by toPx). It records a page-display event tagged with the source name taken
 * from the intent, and routes both the back icon and system back through onBack.
 */
package com.norsadex.palm.meow.lib_main.welfare.child

import android.graphics.Color
import android.os.Bundle
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_main.databinding.ActivityPlatformBinding

class PlatformActivity : BaseActivity<BaseViewModel, ActivityPlatformBinding>() {

  private var mSourceName = ""

  companion object {
    const val SOURCE_NAME = "source_name"
  }

  override fun initView(savedInstanceState: Bundle?) {
    BarUtil.setStatusBarColor(this, Color.TRANSPARENT)
    val height = mBinding.includedTitle.viewBar.layoutParams
    height.height = 40.toPx()
    mBinding.includedTitle.viewBar.layoutParams = height
    mBinding.includedTitle.tvTitle.text = "平台会员日详情"
    // If the extra is missing, toString() on the null gives the text "null", so mSourceName is
    // never null.
    mSourceName = (intent.getStringExtra(SOURCE_NAME) as String?).toString()
    EventCollector.onPageDisPlay("福利中心-平台会员日详情", mSourceName)
    EventCollector.flushAndClose()
    mBinding.includedTitle.ivBack.singleClick {
      onBack("平台会员日详情")
    }
  }

  override fun onBackPressed() {
    // onBack runs before the default handling in super, the same call the title-bar back icon
    // makes.
    onBack("平台会员日详情")
    super.onBackPressed()
  }
}

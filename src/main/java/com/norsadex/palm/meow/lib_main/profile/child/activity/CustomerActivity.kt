/*
 * Shows the dedicated customer-service page: initView asks PersonalLogic for the contact data, and
 * initObserve stores the returned link in mUri and loads the returned image. Tapping the add
 * button opens that link through an ACTION_VIEW intent. Until the observer has fired, mUri is
 * null, so the click passes an empty string and startUri does nothing.
 */
package com.norsadex.palm.meow.lib_main.profile.child.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.ext.coilNoColorExt
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_main.databinding.ActivityCustomerServiceBinding
import com.norsadex.palm.meow.lib_main.profile.child.logic.PersonalLogic

class CustomerActivity : BaseActivity<PersonalLogic, ActivityCustomerServiceBinding>() {

    companion object{
        const val SOURCE_PAGE_NAME = "source_page_name"
    }
    /**
     * Set only by the observer in initObserve; it stays null until data arrives.
     */
    var mUri: String? = null

    private var mSourceName = ""

    override fun initView(savedInstanceState: Bundle?) {
        BarUtil.setStatusBarColor(this, Color.TRANSPARENT)
        mBinding.viewBar.layoutParams.height = 40.toPx()

        // When the extra is missing, toString on the null gives the text "null" rather than a null
        // value.
        mSourceName = (intent.getStringExtra(SOURCE_PAGE_NAME) as String?).toString()

        mBinding.ivBack.singleClick {
            onBack("我的-专属客服")
        }
        mBinding.tvClickAdd.singleClick {
            EventCollector.onButtonClick("我的-专属客服","添加客服")
            startUri(this, mUri ?: "")
        }

        logic.getCustomer()
        EventCollector.onPageDisPlay("专属客服", mSourceName)
    }

    override fun onBackPressed() {
        onBack("我的-专属客服")
        super.onBackPressed()
    }

    override fun initObserve() {
        super.initObserve()
            logic.getMCustomer().observe(this){
                mUri = it.data.link
                mBinding.ivCus.coilNoColorExt(it.data.image,12.toPx())
            }
    }


    fun startUri(activity: Activity, url: String) {
        if (url.isEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Checking resolveActivity first means a URL that no installed app can open is ignored
        // instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}

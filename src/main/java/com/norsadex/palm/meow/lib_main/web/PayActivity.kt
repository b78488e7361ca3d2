/*
 * Declares an activity using the H5 page binding with an empty initView, so it sets up nothing
 * beyond BaseActivity.
 */
package com.norsadex.palm.meow.lib_main.web

import android.os.Bundle
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_main.databinding.ActivityPoinH5Binding

class PayActivity: BaseActivity<BaseViewModel, ActivityPoinH5Binding>() {
    override fun initView(savedInstanceState: Bundle?) {

    }

}

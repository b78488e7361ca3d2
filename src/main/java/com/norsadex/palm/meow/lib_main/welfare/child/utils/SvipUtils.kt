/*
 * Builds a SvipVisibiBean for a monthly gift entry, filling its icon, title and content from fixed
 * values.
 */
package com.norsadex.palm.meow.lib_main.welfare.child.utils

import com.norsadex.palm.meow.lib_base.bean.SvipVisibiBean
import com.norsadex.palm.meow.res.R

class SvipUtils {
    fun getVipArr(vipLive:Int){
        val bean = SvipVisibiBean()
        bean.liveVip
        bean.icon=R.mipmap.svip_yuedu
        bean.title="月度礼包"
        bean.content="每月精选礼包"
    }
}

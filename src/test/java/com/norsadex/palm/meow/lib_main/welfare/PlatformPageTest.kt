/*
 * Opens PlatformActivity with only a SOURCE_NAME extra, checks its title text, then taps the
 * title's back icon and expects the activity to be finishing.
 */
package com.norsadex.palm.meow.lib_main.welfare

import android.content.Intent
import com.norsadex.palm.meow.lib_main.welfare.child.PlatformActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The platform page, as a type-5 system message opens it (SystemMsgActivity); nothing else starts it. */
@RunWith(RobolectricTestRunner::class)
class PlatformPageTest {
    @Test
    fun opensWithTitleAndReturnsItsName() {
        val intent = Intent().putExtra(PlatformActivity.SOURCE_NAME, "我的-系统消息")
        // W.start sets the activity up and idles the main looper before returning.
        val a = W.start(PlatformActivity::class.java, intent).get()
        assertEquals("平台会员日详情", a.mBinding.includedTitle.tvTitle.text.toString())
        a.mBinding.includedTitle.ivBack.performClick()
        assertTrue(a.isFinishing)
    }
}

/*
 * Writes a logged-in user's state through UserManager into MMKV, opens the store again as the next
 * app start would, and reads every value back, including the user info flow. It then clears
 * everything except the first-in key and checks that the token and login flag are gone while
 * first-in stays false.
 */
package com.norsadex.palm.meow.lib_base

import androidx.test.core.app.ApplicationProvider
import com.norsadex.palm.meow.lib_base.base.BaseApplication
import com.norsadex.palm.meow.lib_base.bean.UserInfoData
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.utils.MMkvUtils
import com.norsadex.palm.meow.lib_base.utils.SPUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What UserManager stores is read back after the store is opened again, as on the next app start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UserManagerStoreTest {
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Test
    fun userStateSurvivesReopeningTheStore() {
        MMKV.initialize(app)
        // Set before the token is stored, so the check after the reopen shows that storing the
        // token turned the flag off.
        SPUtils.getInstance().put("login_out", true)
        UserManager.setAccessToken("tok-1")
        UserManager.setMemberId("m-7")
        UserManager.setPhone("13800000000")
        UserManager.setIsLogin(1)
        UserManager.setFirstIn(false)
        UserManager.setUserInfo(Gson().fromJson("""{"nickname":"Cat"}""", UserInfoData::class.java))

        // Reopen: what BaseApp.onCreate does on the next start.
        MMKV.initialize(app)
        // MMkvUtils keeps its own handle, so it is replaced with the reopened default instance;
        // the reads below then go through the new store.
        MMkvUtils.mmkv = MMKV.defaultMMKV()

        assertEquals("tok-1", UserManager.getAccessToken())
        assertEquals("m-7", UserManager.getMemberId())
        assertEquals("13800000000", UserManager.getPhone())
        assertTrue(UserManager.isLogin())
        assertFalse(UserManager.isFirstIn())
        // The flow's first value is taken inside runBlocking; the nickname must survive the JSON
        // round trip through the store.
        assertEquals("Cat", runBlocking { UserManager.getUserInfoFlow().first() }?.nickname)
        assertFalse("a stored token clears the logout flag", SPUtils.getInstance().getBoolean("login_out", true))

        // Logout keeps only the first-in key.
        MMkvUtils.clearAllExcept(UserManager.firstInKey)
        assertEquals("", UserManager.getAccessToken())
        assertFalse(UserManager.isLogin())
        assertFalse(UserManager.isFirstIn())
    }
}

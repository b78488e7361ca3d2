package com.norsadex.palm.meow.lib_main.profile

import android.os.Looper
import java.time.Duration
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.kongzue.dialogx.DialogX
import com.norsadex.palm.meow.lib_base.bean.UserInfoData
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.net.Url
import com.norsadex.palm.meow.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Shared steps of the profile-area tests: the server stand-in, a signed-in user, waiting on the main looper. */
object ProfileTestSupport {
    const val MOBILE = "13800138000"

    /** Fresh server state, the app pointed at it, and the seed user signed in as the login screen leaves it. */
    fun signIn(): UserInfoData {
        // DialogX finds the top activity through lifecycle callbacks registered here.
        DialogX.init(ApplicationProvider.getApplicationContext())
        StubServer.reset()
        Url.baseUrl = StubServer.start()
        val login = runBlocking {
            Api.mobilePassword(JsonObject().apply { addProperty("mobile", MOBILE); addProperty("password", "123456") }.toString())
        }
        UserManager.setAccessToken(login.data.token)
        UserManager.setPhone(login.data.mobile)
        UserManager.setIsLogin(login.data.isLogin)
        return userInfo().also { UserManager.setUserInfo(it) }
    }

    /** The user as the server now has it. */
    fun userInfo(): UserInfoData = runBlocking { Api.getUserInfo() }.data

    /** Runs the main looper until [done] holds (network answers arrive from other threads). */
    fun waitUntil(what: String, timeoutMs: Long = 8000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for: $what (last toast: ${lastToast()})")
    }

    /** A tap (each view is tapped once, so the views' click throttles let it through). */
    fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the "send code" button drawn at the right end of a CountdownEditText. */
    fun tapSendCode(view: View) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.width - 1f, view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Text of the app's last (custom-view) toast. */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.norsadex.palm.meow.lib_base.R.id.toast_message)?.text?.toString()
}

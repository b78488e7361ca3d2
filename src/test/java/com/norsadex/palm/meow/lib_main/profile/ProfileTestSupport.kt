package com.norsadex.palm.meow.lib_main.profile

import android.os.Looper
import java.net.InetAddress
import java.time.Duration
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kongzue.dialogx.DialogX
import com.norsadex.palm.meow.lib_base.bean.UserInfoData
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.net.Url
import com.norsadex.palm.meow.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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

    /**
     * Points the app at a server of the test's own, for answers the stand-in never gives: each request
     * (path, JSON body) gets [answer] as its data, wrapped as the stand-in wraps it. signIn() points
     * the app back at the stand-in.
     */
    fun serve(answer: (String, JsonObject) -> Any?): MockWebServer = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8().takeIf { it.startsWith("{") }?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
                val data = mapOf("data" to answer(request.path!!.substringBefore('?'), body))
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody(Gson().toJson(mapOf("status_code" to 1, "msg" to "", "data" to data)))
            }
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
        Url.baseUrl = url("/").toString()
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

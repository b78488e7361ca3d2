/*
 * Runs Api calls through the client AppTask builds, against a MockWebServer. Each test checks
 * either the request the client sent or how the response envelope (status_code, msg and a nested
 * data.data object) becomes a bean or an exception. Setup sets the global context and initialises
 * MMKV before AppTask runs, and points Url.baseUrl at the server. Each test queues exactly one
 * body for its one call.
 */
package com.norsadex.palm.meow.lib_base.net

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.norsadex.palm.meow.lib_base.base.BaseApplication
import com.norsadex.palm.meow.lib_base.exception.TokenTimeOutException
import com.norsadex.palm.meow.lib_base.manager.ApiMd5
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.task.AppTask
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rxhttp.wrapper.exception.ParseException

/** Api calls through the client AppTask sets up, against a local HTTP server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiNetworkTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseApplication.mGlobalContext = app
        MMKV.initialize(app)
        server.start()
        Url.baseUrl = server.url("/").toString()
        AppTask().run()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * MockWebServer answers requests in the order bodies were queued, so each call gets the body
     * queued just before it.
     */
    private fun answer(body: String) = server.enqueue(MockResponse().setBody(body))

    @Test
    fun callCarriesAppHeadersAndReturnsParsedBean() {
        UserManager.setAccessToken("token-1")
        // status_code 1 with a filled data.data is the success case; the bean is read from the
        // inner data object.
        answer("""{"status_code":1,"msg":"","data":{"data":{"token":"token-2","mobile":"13800000000","is_login":1}}}""")

        val login = runBlocking { Api.mobilePassword("""{"mobile":"13800000000","password":"secret"}""") }

        assertEquals("token-2", login.data.token)
        assertEquals("13800000000", login.data.mobile)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/app/auth/loginWithMobilePassword", request.path)
        // The token stored before the call goes out as auth-token, not the token this response
        // returns.
        assertEquals("token-1", request.getHeader("auth-token"))
        assertEquals("android", request.getHeader("os"))
        assertEquals("1.0.4", request.getHeader("version"))
        // The timestamp is read back from the request itself, so the expected sign is computed for
        // the very value that was sent rather than from the clock.
        val timestamp = request.getHeader("timestamp")!!.toLong()
        assertEquals(ApiMd5.getMd5Value(timestamp), request.getHeader("sign"))
        assertEquals("secret", JSONObject(request.body.readUtf8()).getString("password"))
    }

    @Test
    fun statusMinus100RaisesTokenTimeOut() {
        // -100 must surface as TokenTimeOutException carrying that code.
        answer("""{"status_code":-100,"msg":"登录已过期","data":{"data":{}}}""")
        try {
            runBlocking { Api.getUserInfo() }
            fail()
        } catch (e: TokenTimeOutException) {
            assertEquals(-100, e.code)
        }
    }

    @Test
    fun otherCodeRaisesParseExceptionWithServerMessage() {
        // Any other code becomes a ParseException: errorCode is the code as a string, here "0",
        // and message is msg.
        answer("""{"status_code":0,"msg":"验证码错误","data":{"data":{}}}""")
        try {
            runBlocking { Api.phoneLogin("""{"mobile":"13800000000","code":"0000"}""") }
            fail()
        } catch (e: ParseException) {
            assertEquals("0", e.errorCode)
            assertEquals("验证码错误", e.message)
        }
    }

    @Test
    fun emptyDataIsRefused() {
        // A success code with an empty data object and no inner data is still refused, with msg as
        // the message.
        answer("""{"status_code":1,"msg":"无数据","data":{}}""")
        try {
            runBlocking { Api.updatePasswordLogin("""{"mobile":"13800000000","password":"secret"}""") }
            fail()
        } catch (e: ParseException) {
            assertEquals("无数据", e.message)
        }
    }
}

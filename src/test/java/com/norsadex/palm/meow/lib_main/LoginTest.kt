/*
 * Covers the login flows through ShellKit, which here launches from the splash screen, starts
 * recorded intents and waits for started activities. The stub server issues SMS codes, and
 * StubServer.smsCode reads them back. Each flow ends by polling UserManager for the logged-in
 * phone, because sessions arrive asynchronously. Where a flow hands off to MainActivity, the test
 * also checks that the login screen finishes. Consent is marked as already given before each test,
 * so the launcher goes straight to MainActivity.
 */
package com.norsadex.palm.meow.lib_main

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.base.BaseComposeActivity
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.viewmodel.LoginLogic
import com.norsadex.palm.meow.lib_common.compose.screen.MessageCodeScreen
import com.norsadex.palm.meow.lib_common.compose.screen.PhoneLoginScreen
import com.norsadex.palm.meow.lib_main.login.ForgotPasswordActivity
import com.norsadex.palm.meow.lib_main.login.LoginMobileActivity
import com.norsadex.palm.meow.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Login: one-click through the SDK stand-in when no phone is stored (one sign-in page at a time), its "other way" to
 * SMS-code login, password login, forgot password; lib_common's Compose phone login as a caller hosts it.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() {
        ShellKit.server()
        UserManager.setFirstIn(false) // consent given before
    }

    /**
     * Launches from the launcher, waits for the splash screen to start MainActivity, and starts it
     * from that recorded intent.
     */
    private fun mainFromLauncher(): MainActivity {
        val splash = ShellKit.launch().get()
        return ShellKit.start(ShellKit.waitStarted(splash, MainActivity::class.java)).get() as MainActivity
    }

    /**
     * Sends a single ACTION_UP two pixels inside the field's right edge at half its height, the
     * point this test treats as the send-code target; no ACTION_DOWN is sent.
     */
    private fun tapSendCode(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.width - 2f, view.height / 2f, 0))
    }

    @Test
    fun oneClickLogin() {
        val main = mainFromLauncher()
        ShellKit.waitUntil("one-click sign-in page") { ShellKit.viewWithText(main, "本机号码一键登录") != null }
        ShellKit.viewWithText(main, "本机号码一键登录")!!.performClick()
        // The one-click path logs in as the phone number the stub server returns for it.
        ShellKit.waitUntil("one-click session") { UserManager.getPhone() == "13900000001" }
        assertTrue(UserManager.getAccessToken().isNotEmpty())
        assertTrue(UserManager.isLogin())
        // After login, MainActivity is started again and the first instance finishes.
        ShellKit.waitStarted(main, MainActivity::class.java)
        assertTrue(main.isFinishing)
    }

    @Test
    fun oneSignInPageWhenTheGuestComesBack() {
        val splash = ShellKit.launch().get()
        val main = ShellKit.start(ShellKit.waitStarted(splash, MainActivity::class.java))
        ShellKit.waitUntil("one-click sign-in page") { ShellKit.viewWithText(main.get(), "本机号码一键登录") != null }
        // Pausing and resuming stands for leaving the app and coming back; a second sign-in page
        // must not be opened.
        main.pause().resume()
        ShellKit.idle(500)
        // Counts the open dialogs whose first Button is the one-click button; exactly one must
        // remain.
        assertEquals(1, ShellKit.dialogs().count { ShellKit.find(it.window!!.decorView, Button::class.java)?.text == "本机号码一键登录" })
    }

    @Test
    fun otherWayThenSmsCodeLogin() {
        val main = mainFromLauncher()
        ShellKit.waitUntil("one-click sign-in page") { ShellKit.viewWithText(main, "其他手机号登录") != null }
        ShellKit.viewWithText(main, "其他手机号登录")!!.performClick()
        val login = ShellKit.start(ShellKit.waitStarted(main, LoginMobileActivity::class.java)).get() as LoginMobileActivity
        val b = login.mBinding
        b.ediMobile.setText("13700000000")
        tapSendCode(b.codeCountEdittext)
        // The code is read from the stub server only after the logic holds a codeKey for this
        // phone.
        ShellKit.waitUntil("SMS key") { !login.logic.codeKey.value.isNullOrEmpty() }
        b.codeCountEdittext.setText(StubServer.smsCode("13700000000"))
        b.checkBox.isChecked = true
        b.tvLogin.performClick()
        ShellKit.waitUntil("SMS session") { UserManager.getPhone() == "13700000000" }
        ShellKit.waitStarted(login, MainActivity::class.java)
        assertTrue(login.isFinishing)
    }

    @Test
    fun passwordLoginAndForgotPassword() {
        val login = ShellKit.start(Intent(ApplicationProvider.getApplicationContext(), LoginMobileActivity::class.java)).get() as LoginMobileActivity
        val b = login.mBinding
        b.tvPwdTitle.performClick()
        assertEquals(View.VISIBLE, b.ediPwd.visibility)
        // the chosen tab's title 20sp, the other 16sp, as the layout sets them
        val sp = login.resources.displayMetrics.scaledDensity
        assertEquals(20 * sp, b.tvPwdTitle.textSize, 0.01f)
        assertEquals(16 * sp, b.tvMobileTitle.textSize, 0.01f)
        b.ediMobile.setText("13800138000")
        b.ediPwd.setText("123456")
        b.checkBox.isChecked = true
        b.tvLogin.performClick()
        ShellKit.waitUntil("password session") { UserManager.getPhone() == "13800138000" }

        val forgot = ShellKit.start(Intent(login, ForgotPasswordActivity::class.java)).get() as ForgotPasswordActivity
        val f = forgot.mBinding
        f.ediMobile.setText("13800138000")
        tapSendCode(f.codeCountEdittext)
        ShellKit.waitUntil("SMS key") { !forgot.logic.codeKey.value.isNullOrEmpty() }
        f.codeCountEdittext.setText(StubServer.smsCode("13800138000"))
        f.tvNext.performClick()
        ShellKit.waitUntil("new password panel") { f.passwordBtm.visibility == View.VISIBLE }
        f.editPassword.setText("654321")
        f.editOkPassword.setText("654321")
        f.tvSubmit.performClick()
        ShellKit.waitUntil("forgot password done") { forgot.isFinishing }
        val json = JsonObject().apply { addProperty("mobile", "13800138000"); addProperty("password", "654321") }.toString()
        // Logs in again directly through Api with the new password; getting back the same mobile
        // shows the reset took effect.
        assertEquals("13800138000", runBlocking { Api.mobilePassword(json) }.data.mobile)
    }

    /** A caller of lib_common's Compose phone login: the phone screen, then the code screen, with this activity's LoginLogic. */
    class ComposeLoginHost : BaseComposeActivity<LoginLogic>() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContent {
                var phone by remember { mutableStateOf("") }
                // An empty phone shows the phone screen. Its onNext stores the number, and
                // recomposition swaps in the code screen, whose onBack clears the number to go
                // back.
                if (phone.isEmpty()) PhoneLoginScreen(this, onBack = { finish() }, onWeb = {}, onNext = { phone = it }, logic = logic)
                else MessageCodeScreen(this, onBack = { phone = "" }, onNext = { finish() }, phone = phone, logic = logic)
            }
        }
    }

    @Test
    fun composePhoneLoginScreens() {
        val host = ShellKit.start(Intent(ApplicationProvider.getApplicationContext(), ComposeLoginHost::class.java)).get() as ComposeLoginHost
        ShellKit.typeCompose(host, "13600000000")
        ShellKit.tapCompose(host, "获取验证码")
        // The agreement dialog appears after 获取验证码 and must be accepted before a code is
        // requested.
        ShellKit.dialogs().last().findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnAgree).performClick()
        ShellKit.waitUntil("SMS key") { !host.logic.codeKey.value.isNullOrEmpty() }
        val code = StubServer.smsCode("13600000000")!!
        // Shifts every digit of the real code by one, modulo 10, so the typed code differs at each
        // place; for example, 1290 would become 2301.
        ShellKit.typeCompose(host, code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        ShellKit.waitUntil("wrong code answer") { Screens.lastToast() == "验证码错误" }
        // A wrong code gives no session: the stored phone stays empty.
        assertEquals("", UserManager.getPhone())
        ShellKit.typeCompose(host, code)
        ShellKit.waitUntil("SMS session") { UserManager.getPhone() == "13600000000" }
        assertTrue(UserManager.getAccessToken().isNotEmpty())
        ShellKit.waitUntil("host done") { host.isFinishing }
    }
}

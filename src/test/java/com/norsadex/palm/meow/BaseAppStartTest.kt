/*
 * Starts the app under Robolectric with BaseApp as the application, then checks what its onCreate
 * left behind: the global context, the channel, and an OkHttp client carrying AppInterceptor. It
 * then points Url.baseUrl at StubServer and makes two real calls in order. First a device login,
 * whose token is stored through UserManager, then a message-count call made after that token is
 * stored.
 */
package com.norsadex.palm.meow

import androidx.test.core.app.ApplicationProvider
import com.norsadex.palm.meow.lib_base.base.BaseApplication
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.net.Url
import com.norsadex.palm.meow.lib_base.net.interceptor.AppInterceptor
import com.norsadex.palm.meow.lib_base.utils.ChannelInfoHelper
import com.norsadex.palm.meow.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rxhttp.RxHttpPlugins

/** BaseApp.onCreate, with its TaskDispatcher start-up, leaves MMKV and the app's HTTP client ready. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class BaseAppStartTest {

    @Test
    fun startUpSetsUpStoreAndHttpClient() {
        val app = ApplicationProvider.getApplicationContext<BaseApp>()
        // Robolectric creates BaseApp before the test runs, so mGlobalContext must be that same
        // instance and not some other context.
        assertSame(app, BaseApplication.mGlobalContext)
        assertEquals("客服", ChannelInfoHelper.getChannel())
        assertTrue(RxHttpPlugins.getOkHttpClient().interceptors.any { it is AppInterceptor })

        // The client AppTask built sends the app's headers: a guest login, then a call that needs its token.
        Url.baseUrl = StubServer.start()
        // Url.baseUrl is set just above, before the first call; the !! fails the test if the login
        // answer carries no token.
        val token = runBlocking { Api.loginByDevice() }.data.token!!
        UserManager.setAccessToken(token)
        assertEquals(token, UserManager.getAccessToken())
        // Only checks that the count is not negative; a call that fails throws out of runBlocking
        // and fails the test instead.
        assertTrue(runBlocking { Api.messageCount() }.data.unreadCount >= 0)
    }
}

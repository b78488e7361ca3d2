/*
 * Logs in, then overwrites the stored token with one the server does not know, so a request from
 * MainActivity gets the -100 answer. The app is expected to clear token and phone, keep consent,
 * and start MainActivity again with a "login" extra. The test runs that intent, checks a prompt
 * dialog with btnConfirm shows, and that pausing and resuming does not add a second one.
 */
package com.norsadex.palm.meow.lib_main

import com.norsadex.palm.meow.lib_base.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A -100 answer (token unknown to the server) clears the session and shows the login prompt. */
@RunWith(RobolectricTestRunner::class)
class TokenExpiryTest {

    @Before
    fun setUp() {
        ShellKit.server()
        ShellKit.login()
        // login() stored a full session and consent; only the token changes, so the splash still
        // goes straight to MainActivity.
        UserManager.setAccessToken("expired-token")
    }

    @Test
    fun expiredTokenLeadsToLoginPrompt() {
        val splash = ShellKit.launch().get()
        val main = ShellKit.start(ShellKit.waitStarted(splash, MainActivity::class.java)).get()
        // The prompt is a second MainActivity intent started by the first; waitStarted skips other
        // started intents until one for MainActivity.
        val prompt = ShellKit.waitStarted(main, MainActivity::class.java)
        assertEquals("login", prompt.getStringExtra("login"))
        assertEquals("", UserManager.getAccessToken())
        assertEquals("", UserManager.getPhone())
        assertFalse(UserManager.isFirstIn())

        val againController = ShellKit.start(prompt)
        val again = againController.get()
        // The login prompt is recognised as a showing dialog that contains a btnConfirm view.
        assertTrue(ShellKit.dialogs().any { it.findViewById<android.view.View>(com.norsadex.palm.meow.lib_common.R.id.btnConfirm) != null })
        assertTrue(ShellKit.visibleText(again).isNotEmpty())

        // leaving and coming back does not stack another login prompt
        fun prompts() = ShellKit.dialogs().count { it.findViewById<android.view.View>(com.norsadex.palm.meow.lib_common.R.id.btnConfirm) != null }
        // Counted before pause and resume; an equal count afterwards shows resuming did not stack
        // another prompt.
        val shown = prompts()
        againController.pause().resume()
        ShellKit.idle()
        assertEquals(shown, prompts())
    }
}

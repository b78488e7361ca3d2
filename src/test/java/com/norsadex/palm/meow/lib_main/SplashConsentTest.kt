/*
 * Launches the app through its manifest launcher intent against fresh StubServer state, with no
 * login, and works the privacy consent dialog the launcher activity shows. The tests cover
 * agreeing, disagreeing and the two policy links inside the dialog text. Each reads isFirstIn
 * after the choice to see whether consent was stored, and relaunches to check what a second start
 * shows.
 */
package com.norsadex.palm.meow.lib_main

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.norsadex.palm.meow.lib_base.config.AppConfig
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_common.R
import com.norsadex.palm.meow.lib_main.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** First launch: the privacy consent dialog of the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class SplashConsentTest {

    /**
     * Only server() runs here: unlike the settings and token tests, nothing calls login(), which
     * would set the consent flag.
     */
    @Before
    fun setUp() {
        ShellKit.server()
    }

    @Test
    fun agreeOpensMainAndIsRememberedAcrossRestart() {
        val splash = ShellKit.launch().get()
        // single() fails unless exactly one dialog is showing, the consent dialog.
        val dialog = ShellKit.dialogs().single()
        dialog.findViewById<View>(R.id.btnAgree).performClick()
        ShellKit.waitStarted(splash, MainActivity::class.java)
        // After agreeing, the splash starts MainActivity and finishes itself.
        assertTrue(splash.isFinishing)
        assertFalse(UserManager.isFirstIn())

        // The second launch in the same test reads the stored consent, so no dialog shows and it
        // goes straight on to MainActivity.
        val again = ShellKit.launch().get()
        assertTrue("no consent dialog on the second launch", ShellKit.dialogs().isEmpty())
        ShellKit.waitStarted(again, MainActivity::class.java)
        assertTrue(again.isFinishing)
    }

    @Test
    fun disagreeExitsAndAsksAgain() {
        val splash = ShellKit.launch().get()
        // Disagreeing finishes the splash without storing consent, so the relaunch must show
        // exactly one showing dialog again.
        ShellKit.dialogs().single().findViewById<View>(R.id.btnDisAgree).performClick()
        assertTrue(splash.isFinishing)
        assertTrue(UserManager.isFirstIn())
        ShellKit.launch()
        assertEquals(1, ShellKit.dialogs().size)
    }

    @Test
    fun linksOpenAgreementAndPrivacyPages() {
        val splash = ShellKit.launch().get()
        val tv = ShellKit.dialogs().single().findViewById<TextView>(R.id.tvContent)
        val text = tv.text as Spanned
        // Spans are keyed by the text they cover, so each link is found by its label rather than
        // by its position in the string.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).associateBy { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
        // Calling onClick directly fires the link as a tap would, with no touch coordinates to
        // compute.
        links.getValue("《用户协议》").onClick(tv)
        val agreement = ShellKit.waitStarted(splash, WebActivity::class.java)
        assertEquals(AppConfig.APP_USER_AGREEMENT, agreement.getStringExtra("url"))
        links.getValue("《隐私政策》").onClick(tv)
        assertEquals(AppConfig.APP_PRIVACY_POLICY, ShellKit.waitStarted(splash, WebActivity::class.java).getStringExtra("url"))
        // Opening both pages leaves the splash running, still waiting for a choice.
        assertFalse(splash.isFinishing)
    }
}

/*
 * Tests SetUpActivity reached as a user reaches it, plus the hidden proxy entry of the Compose
 * SettingActivity. Each test starts StubServer with fresh state and logs in through the app's Api,
 * so the settings screen shows a signed-in account. ShellKit.start turns each intent an activity
 * started into a running activity, and waitStarted polls the started-intent queue while idling the
 * main looper, so asynchronous answers and navigation land before assertions read them.
 */
package com.norsadex.palm.meow.lib_main

import android.view.View
import android.content.Intent
import androidx.appcompat.widget.AppCompatEditText
import androidx.test.core.app.ApplicationProvider
import com.norsadex.palm.meow.lib_base.manager.ProxyUtils
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_main.setting.SettingActivity
import com.norsadex.palm.meow.lib_main.setting.SetUpActivity
import com.norsadex.palm.meow.lib_main.web.WebActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings (SetUpActivity) from the profile tab: cache size and clear, version check, pages, logout and log-off; the Compose settings' proxy entry. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * server() comes first because login() calls Api.mobilePassword, which needs Url.baseUrl
     * pointing at the fresh server.
     */
    @Before
    fun setUp() {
        ShellKit.server()
        ShellKit.login()
    }

    /**
     * Goes splash, MainActivity, profile tab, settings icon, starting each activity from the
     * intent its predecessor launched; login() already called setFirstIn(false), so the splash is
     * expected to open MainActivity with no consent dialog.
     */
    private fun settingsFromProfileTab(): SetUpActivity {
        val splash = ShellKit.launch().get()
        val main = ShellKit.start(ShellKit.waitStarted(splash, MainActivity::class.java)).get() as MainActivity
        // Selecting the menu item switches the tab; the idle lets the profile fragment attach
        // before its settings icon is looked up.
        main.mBinding.mainTab.selectedItemId = com.norsadex.palm.meow.res.R.id.menu_profile
        ShellKit.idle()
        main.findViewById<View>(R.id.ivSettings).performClick()
        return ShellKit.start(ShellKit.waitStarted(main, SetUpActivity::class.java)).get() as SetUpActivity
    }

    @Test
    fun cacheVersionPagesAndLogout() {
        // A 300 KiB file in cacheDir makes the cache size non-zero before the screen reads it, so
        // clearing has to change the shown size.
        File(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "junk.bin").writeBytes(ByteArray(300 * 1024))
        val setUp = settingsFromProfileTab()
        val b = setUp.mBinding
        // A lambda, so each call reads the item's tvGoSetting label as it is at that moment; the
        // safe calls turn a missing label into null.
        val tip = { b.itemClean.findViewById<android.widget.TextView>(com.norsadex.palm.meow.lib_base.R.id.tvGoSetting)?.text?.toString() }
        val before = tip()
        b.itemClean.performClick()
        assertNotEquals(before, tip())

        // The version item's label shows the app version; the upgrade check below must answer the
        // same version.
        assertEquals("1.0.4", b.itemVersion.findViewById<android.widget.TextView>(com.norsadex.palm.meow.lib_base.R.id.tvGoSetting).text.toString())
        b.itemVersion.performClick()
        // upgradeData fills only when the server answers, hence the wait.
        ShellKit.waitUntil("upgrade check") { setUp.logic.upgradeData.value != null }
        assertEquals("1.0.4", setUp.logic.upgradeData.value!!.version)

        b.itemPri.performClick()
        // ShellKit.server set the privacy page to base plus private.html, so only the url's ending
        // is compared.
        assertTrue(ShellKit.waitStarted(setUp, WebActivity::class.java).getStringExtra("url")!!.endsWith("private.html"))

        // Confirming the dialog logs out: MainActivity starts, settings finishes, token and phone
        // become empty, and the consent flag stays false.
        b.itemCheck.performClick()
        ShellKit.dialogs().last().findViewById<View>(R.id.btnConfirm).performClick()
        ShellKit.waitStarted(setUp, MainActivity::class.java)
        assertTrue(setUp.isFinishing)
        assertEquals("", UserManager.getAccessToken())
        assertEquals("", UserManager.getPhone())
        assertEquals(false, UserManager.isFirstIn()) // the consent stays
    }

    @Test
    fun logOffRemovesTheAccount() {
        val setUp = settingsFromProfileTab()
        // Confirming removes the account; the proof is that a login with the seed credentials now
        // throws, which runCatching turns into a failure.
        setUp.mBinding.itemRegister.performClick()
        ShellKit.dialogs().last().findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnConfirm).performClick()
        ShellKit.waitStarted(setUp, MainActivity::class.java)
        assertEquals("", UserManager.getAccessToken())
        assertTrue("the account is gone", runCatching { ShellKit.login() }.isFailure)
    }

    @Test
    fun fiveTapsOnTheComposeSettingsTitleOpenTheProxySetting() {
        // SettingActivity is opened straight from an intent, not through the profile tab.
        val settings = ShellKit.start(Intent(ApplicationProvider.getApplicationContext(), SettingActivity::class.java)).get()
        // Four taps open nothing; the fifth must open exactly one dialog, as single() fails on
        // none or several.
        repeat(4) { ShellKit.tapCompose(settings, "系统设置") }
        assertTrue(ShellKit.dialogs().isEmpty())
        ShellKit.tapCompose(settings, "系统设置")
        val proxy = ShellKit.dialogs().single()
        // Host and port go into the dialog's fields; after confirm, ProxyUtils must give back the
        // host and the port as the Int 8888.
        proxy.findViewById<AppCompatEditText>(com.norsadex.palm.meow.lib_common.R.id.etHost).setText("proxy.local")
        proxy.findViewById<AppCompatEditText>(com.norsadex.palm.meow.lib_common.R.id.etPort).setText("8888")
        proxy.findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnConfirm).performClick()
        // The idle lets the dismissal run before checking that no dialog is showing.
        ShellKit.idle()
        assertTrue(ShellKit.dialogs().isEmpty())
        assertEquals("proxy.local" to 8888, ProxyUtils.getProxyHost() to ProxyUtils.getProxyPort())
    }
}

package com.norsadex.palm.meow.lib_main

import android.app.Activity
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start example, not part of the test run (its name matches no test pattern): `mvn test -Dtest=StartApp`.
 * It does the host's part only: starts the server stand-in and points the app at it, launches the manifest's
 * launcher activity (application BaseApp, SplashScreenActivity), prints the visible text of the screen reached and
 * saves a PNG of it under app/target/screenshots/; then taps 同意 and does the same for the main screen (and for the
 * one-click sign-in page the shell opens over it while no phone is stored).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class StartApp {

    @Test
    fun start() {
        println("server stand-in: ${ShellKit.server()}")
        val splash = ShellKit.launch().get()
        show(splash, "start-1-consent.png")
        ShellKit.dialogs().firstOrNull()?.findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnAgree)?.performClick()
        val main = ShellKit.start(ShellKit.waitStarted(splash, MainActivity::class.java)).get()
        val settle = System.currentTimeMillis() + 2000 // lets the tabs' first answers arrive
        ShellKit.waitUntil("main screen") { System.currentTimeMillis() > settle }
        show(main, "start-2-main.png", withDialogs = false)
        // no phone is stored yet, so the shell opens the one-click sign-in page over itself
        show(main, "start-3-sign-in.png")
    }

    private fun show(activity: Activity, png: String, withDialogs: Boolean = true) {
        println("== ${activity.javaClass.simpleName}${if (withDialogs) " and the dialogs over it" else ""}: visible text")
        ShellKit.visibleText(activity, withDialogs).forEach { println("   $it") }
        println("== screenshot: ${ShellKit.screenshot(activity, png, withDialogs).absolutePath}")
    }
}

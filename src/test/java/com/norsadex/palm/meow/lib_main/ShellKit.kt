package com.norsadex.palm.meow.lib_main

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.config.AppConfig
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.net.Url
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.stub.server.StubServer
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Helpers for the start-up tests and the start example: the server stand-in, waiting, screens' text, screenshots. */
object ShellKit {

    /** Starts the server stand-in with fresh state and points the app (API and H5 pages) at it. */
    fun server(): String {
        val base = StubServer.start()
        StubServer.reset()
        Url.baseUrl = base
        AppConfig.API_H5REEASE = base.trimEnd('/')
        AppConfig.APP_USER_AGREEMENT = base + "agreement.html"
        AppConfig.APP_PRIVACY_POLICY = base + "private.html"
        EventCollector.forceCleanup()
        return base
    }

    /** The launcher activity, as Android starts it: the manifest's MAIN/LAUNCHER intent. */
    fun launch(): ActivityController<Activity> {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return start(intent)
    }

    /** Builds, creates, resumes and shows the activity the intent names (e.g. one an activity started). */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): ActivityController<Activity> {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().visible().also { idle() }
    }

    /** Logs in through the app's own Api against the stand-in and stores the session as the app does; consent given. */
    fun login(mobile: String = "13800138000", password: String = "123456") {
        val json = JsonObject().apply { addProperty("mobile", mobile); addProperty("password", password) }.toString()
        val data = runBlocking { Api.mobilePassword(json) }.data
        UserManager.setAccessToken(data.token)
        UserManager.setMemberId(data.accountId)
        UserManager.setPhone(data.mobile)
        UserManager.setIsLogin(data.isLogin)
        UserManager.setFirstIn(false)
    }

    fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and its clock) until [cond] holds; network answers arrive on other threads. */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Waits until [from] has started an activity of [cls] and returns its intent. */
    fun waitStarted(from: Activity, cls: Class<*>): Intent {
        var found: Intent? = null
        waitUntil("start of ${cls.simpleName}") {
            while (found == null) {
                val next = shadowOf(from).nextStartedActivity ?: break
                if (next.component?.className == cls.name) found = next
            }
            found != null
        }
        return found!!
    }

    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The text a user sees on screen: the activity's views and Compose text, and those of the dialogs over it. */
    fun visibleText(activity: Activity, withDialogs: Boolean = true): List<String> {
        val out = mutableListOf<String>()
        val dialogViews = if (withDialogs) dialogs().mapNotNull { it.window?.decorView } else emptyList()
        (listOf(activity.window.decorView) + dialogViews).forEach { collect(it, out) }
        return out
    }

    private fun collect(v: View, out: MutableList<String>) {
        if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewRootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode, out)
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.children.forEach { collect(it, out) }
    }

    /** Taps the Compose element showing [text] through its click action, as the user's tap does. */
    fun tapCompose(activity: Activity, text: String) {
        composeNodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
            SemanticsActions.OnClick in n.config }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [text] into the Compose text field on screen (the first one). */
    fun typeCompose(activity: Activity, text: String) {
        composeNodes(activity.window.decorView).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    /** The merged Compose semantics nodes (as a user sees the elements) under [v]. */
    private fun composeNodes(v: View): List<SemanticsNode> = when (v) {
        is ViewRootForTest -> generateSequence(listOf(v.semanticsOwner.rootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten().toList()
        is ViewGroup -> (0 until v.childCount).flatMap { composeNodes(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun <T : View> find(root: View, cls: Class<T>): T? {
        if (cls.isInstance(root)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls)?.let { return it }
        return null
    }

    /** The view showing [text], in the activity or a dialog over it. */
    fun viewWithText(activity: Activity, text: String): View? =
        (dialogs().mapNotNull { it.window?.decorView } + activity.window.decorView).firstNotNullOfOrNull { withText(it, text) }

    private fun withText(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) withText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Saves the screen (the activity, with the dialogs over it dimming it) as a PNG under target/screenshots/. */
    fun screenshot(activity: Activity, name: String, withDialogs: Boolean = true): File {
        idle()
        val decor = activity.window.decorView
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        decor.draw(canvas)
        for (d in if (withDialogs) dialogs() else emptyList()) {
            val v = d.window?.decorView ?: continue
            if (v.width == 0 || v.height == 0) continue
            canvas.drawColor(Color.argb(0x66, 0, 0, 0))
            canvas.save()
            canvas.translate((bmp.width - v.width) / 2f, (bmp.height - v.height) / 2f)
            v.draw(canvas)
            canvas.restore()
        }
        val file = File("target/screenshots", name).apply { parentFile!!.mkdirs() }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
